/*
 * Tests the Matches tab and the match detail screen: chip filters that become query parameters,
 * error and retry, related matches, and stream playback. Playback is inspected through the WebView
 * found in the activity's view tree and through its Robolectric shadow, which records loaded HTML
 * and URLs and exposes the chrome client, so fullscreen can be driven by calling the client
 * directly.
 */
package com.pelrorex.streaming.xyz

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import com.pelrorex.streaming.xyz.ui.theme.CardForeground
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MatchTest {
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun count(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    /**
     * Runs the node's GetTextLayoutResult action, which fills the list with the laid-out text,
     * then reads the colour from the style that was used. single() and !! fail the test if the
     * node has no text layout or has several.
     */
    private fun textColor(node: SemanticsNode): Color = mutableListOf<TextLayoutResult>()
        .also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color

    private fun openMatches() {
        compose.waitForHome()
        compose.onNodeWithText("Matches").performClick()
        compose.waitForText("Upcoming")
    }

    private fun openIndiaVsAustralia() {
        compose.waitForHome()
        // The title shows in more than one place on Home, so the first node is tapped; the venue
        // appears only on the detail screen.
        compose.onAllNodesWithText("India vs Australia")[0].performClick()
        compose.waitForText("Wankhede Stadium, Mumbai")
    }

    /**
     * Searches depth-first from the decor view and returns the first WebView it finds, or null
     * once the player has been removed.
     */
    private fun webView(view: View = compose.activity.window.decorView): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun listShowsEveryMatchAndChipsNarrowItThroughTheApi() {
        openMatches()
        listOf("India vs Australia", "Arsenal vs Chelsea", "England vs Pakistan", "Barcelona vs Real Madrid",
            "New Zealand vs South Africa", "Liverpool vs Manchester City").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Football").performClick()
        compose.waitUntil(20_000) { count("India vs Australia") == 0 }
        compose.onNodeWithText("Live").performClick()
        // Barcelona vs Real Madrid survives the Football chip but not Live, so it is a football
        // match that is not live.
        compose.waitUntil(20_000) { count("Barcelona vs Real Madrid") == 0 }
        compose.onNodeWithText("Arsenal vs Chelsea").assertExists()
        // Exactly one of the two football titles survives both chips, and the recorded path shows
        // both filters were sent to the API, with status first.
        assertEquals(1, count("Liverpool vs Manchester City") + count("Arsenal vs Chelsea"))
        assertTrue(standIns.requests.contains("/matches?status=live&sport=football"))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryReloads() {
        openMatches()
        standIns.fail(true)
        compose.onNodeWithText("Cricket").performClick()
        compose.waitForText("HTTP 500", substring = true)
        standIns.fail(false)
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("England vs Pakistan")
        assertEquals(0, count("Arsenal vs Chelsea"))
    }

    @Test
    fun detailShowsTheMatchAndItsRelatedMatchesOpenTheirOwn() {
        openIndiaVsAustralia()
        compose.waitForText("Related Matches") // they load after the match itself
        listOf("Match Details", "LIVE", "Border Trophy", "India", "Australia", "HD Stream", "Match Centre Page",
            "India resume on 240 for 3 with the new ball due in six overs.", "Related Matches")
            .forEach { assertTrue(it, count(it) > 0) }
        assertEquals(0, count("Arsenal vs Chelsea")) // related: same sport only
        // the info card's status label takes the card's foreground, so it shows in the light theme
        assertTrue(compose.onAllNodesWithText("LIVE", useUnmergedTree = true).fetchSemanticsNodes().any { textColor(it) == CardForeground })
        // The related match may sit below the fold, so it is scrolled into view before the tap.
        // Back then returns to India vs Australia, which shows that detail screens stack.
        compose.onAllNodesWithText("England vs Pakistan")[0].performScrollTo().performClick()
        compose.waitForText("Lord's, London")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Wankhede Stadium, Mumbai")
    }

    @Test
    fun watchPlaysHlsThroughThePlayerPageAndOtherStreamsDirectly() {
        openIndiaVsAustralia()
        compose.onAllNodesWithText("Watch")[0].performClick()
        compose.waitForText("Watch Stream")
        // The player page is loaded as HTML with a base URL; the wait covers both the WebView
        // appearing and that load happening.
        compose.waitUntil(20_000) { webView()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val hls = shadowOf(webView()).lastLoadDataWithBaseURL
        // The playlist URL is expected in the exact form JSONObject.quote gives, as a quoted JSON
        // string inside the page.
        assertTrue(hls.data.contains("hls.js") && hls.data.contains(JSONObject.quote("https://streams.example.com/ind-aus/playlist.m3u8")))
        // the page's fullscreen view covers the activity through the chrome client, without the top bar
        val chrome = shadowOf(webView()).webChromeClient!!
        val fullscreen = View(compose.activity)
        compose.runOnUiThread { chrome.onShowCustomView(fullscreen, null) }
        compose.waitUntil(10_000) { count("Watch Stream") == 0 }
        // The custom view is attached straight to the decor view, so it covers the whole window
        // and the top bar's title disappears.
        assertTrue(fullscreen.parent === compose.activity.window.decorView)
        compose.runOnUiThread { chrome.onHideCustomView() }
        compose.waitForText("Watch Stream")
        assertEquals(null, fullscreen.parent)
        compose.onNodeWithContentDescription("Close").performClick()
        compose.waitForText("Available Streams")
        assertEquals(null, webView())
        compose.onAllNodesWithText("Watch")[1].performClick()
        compose.waitForText("Watch Stream")
        // The second stream is not HLS, so its URL is loaded directly instead of through the
        // player page.
        assertEquals("https://watch.example.com/ind-aus", shadowOf(webView()).lastLoadedUrl)
    }
}
