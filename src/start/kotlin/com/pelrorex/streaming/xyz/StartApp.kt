/*
 * A Robolectric test that launches the app end to end and records what its first settled screen
 * shows. It starts ApiStandIn's server, points the app at it through the api.base.url system
 * property, and builds either the launcher intent or a link intent. ActivityScenario launches that
 * intent, and the test waits on Compose semantics until no splash caption or indeterminate
 * progress remains. Then it prints the composed texts and content descriptions, then the texts of
 * Android TextViews in the view tree, and finally writes a PNG of the root.
 */
package com.pelrorex.streaming.xyz

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiStandIn

/**
 * The start: serves the API stand-in, then launches the app as Android would, through the
 * manifest's application and launcher activity (or, with -Dlink=open://..., the activity that
 * takes that link), waits until the splash has gone and the screen has loaded, prints the texts
 * on it and saves a screenshot to target/start-screen.png. See the README for the command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * An empty compose rule sets no content itself; it attaches to the composition that the
     * launched activity creates.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = ApiStandIn.start()
        // Set before the launch, so the app is already pointed at this server when it starts.
        System.setProperty("api.base.url", server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A blank -Dlink counts as no link, which falls back to the launcher intent.
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val intent = if (link == null) {
            // The manifest's launcher activity; the !! makes the run fail at once if the package
            // declares none.
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            // CATEGORY_BROWSABLE limits resolution to activities that accept links from a browser.
            // resolveActivity picks the matching component from the package manager and gives null
            // when none matches.
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).apply {
                component = resolveActivity(context.packageManager)
            }
        }
        println("Launching ${intent.component?.className} with $intent")
        // use closes the scenario, which finishes the activity, even when a wait inside throws.
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            val loading = SemanticsMatcher("splash or progress") {
                // A node counts as loading when it carries the splash caption text or an
                // indeterminate progress range, which is what a progress indicator without a set
                // progress reports. A determinate progress bar does not count.
                it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "PREPARING YOUR SPORTS EXPERIENCE" } == true ||
                    it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate
            }
            // useUnmergedTree also finds texts inside merged nodes such as cards. After 30 seconds
            // waitUntil throws a timeout. A screen that never showed a spinner passes at once,
            // because only absence is checked.
            compose.waitUntil(30_000) { compose.onAllNodes(loading, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
            compose.waitForIdle()
            println("---- screen texts ----")
            // Every node in the unmerged tree is visited. Each contributes its texts first, then
            // its content descriptions, and blank strings are skipped.
            compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                texts.filter { it.isNotBlank() }.forEach { println(it) }
            }
            // HTML descriptions and articles are Android TextViews inside the composition
            scenario.onActivity { activity -> printTextViews(activity.window.decorView) }
            println("----------------------")
            // Guarded so a failed capture, such as a missing target directory, only prints a note
            // and the run continues to the server shutdown.
            try {
                val file = File("target/start-screen.png")
                file.outputStream().use { out ->
                    compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                println("Screenshot: ${file.absolutePath}")
            } catch (e: Throwable) {
                println("No screenshot: ${e.message}")
            }
        }
        server.shutdown()
    }

    /**
     * Depth-first walk of the view tree that prints each TextView's non-blank text. Other views
     * are only walked through, not printed.
     */
    private fun printTextViews(view: View) {
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTextViews(view.getChildAt(it)) }
    }
}
