package com.pelrorex.streaming.xyz

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import stubs.api.ApiStandIn

/**
 * Serves the API stand-in for one test and points the app at it, with the Firestore version
 * document (made from the server's base URL) in a file of its own. [answer] lets a test answer a
 * request itself (null: the stand-in).
 */
class StandIns(private val versionDocument: (String) -> String = { version(1) }) : ExternalResource() {
    val server = MockWebServer()
    // Each rule instance gets its own file, removed when the JVM exits.
    val versionFile: File = File.createTempFile("firestore", ".json").apply { deleteOnExit() }

    // Synchronized because MockWebServer's threads add paths while the test thread reads them.
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    // Set by the test thread and read on the server's thread.
    @Volatile
    var answer: (RecordedRequest) -> MockResponse? = { null }

    override fun before() {
        val standIn = ApiStandIn()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request.path!!
                return answer(request) ?: standIn.dispatch(request)
            }
        }
        server.start()
        // url("/") ends in "/", which Retrofit requires of a base URL and which lets callers
        // append "files/update.apk".
        System.setProperty("api.base.url", server.url("/").toString())
        // Written only after start(), since the port is known only then.
        versionFile.writeText(versionDocument(server.url("/").toString()))
        System.setProperty("firestore.data", versionFile.path)
    }

    override fun after() {
        server.shutdown()
    }

    /** Fails every API request while set. */
    fun fail(failing: Boolean) {
        answer = { if (failing) MockResponse().setResponseCode(500) else null }
    }

    companion object {
        /**
         * version(2, minCode = 2) gives versionCode 2, versionName "2.0" and the title "Version
         * 2.0 is out".
         */
        fun version(code: Int, minCode: Int = 0, url: String = "") = """
            {"app_config": {"version": {"versionCode": $code, "versionName": "$code.0", "minVersionCode": $minCode,
             "updateUrl": "$url", "updateTitle": "Version $code.0 is out", "updateMessage": "Faster streams.",
             "updateFeatures": ["Picture in picture", "Live scores"]}}}
        """
    }
}

/**
 * useUnmergedTree finds text inside merged nodes too; gives up after 20 s.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(20_000) { onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits for Home after the splash (the live section's title). */
fun ComposeTestRule.waitForHome() = waitForText("LIVE NOW")
