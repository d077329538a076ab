/*
 * Exercises the Home screen against the API that StandIns serves: how often each item appears
 * across the sections, pull to refresh, the links out of each section, the sport chips that
 * refilter every section, and the loading and empty states. Request assertions rely on StandIns
 * recording each request path in arrival order.
 */
package com.pelrorex.streaming.xyz

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeTest {
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Goes through the dispatcher on the UI thread, the way a system back gesture reaches the
     * activity, so the app's own back handlers run.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    /**
     * Uses the unmerged tree so that text inside cards with merged semantics is still found as
     * separate nodes, and each copy is counted.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    @Test
    fun homeShowsItsSectionsAndOpensWhatIsTapped() {
        compose.waitForHome()
        assertEquals(2, count("India 240 - 0 Australia")) // the live pager and the live section
        assertEquals(2, count("England vs Pakistan")) // upcoming: its title and its teams line
        assertEquals(1, count("Liverpool 2 - 1 Manchester City"))
        assertEquals(1, count("Top Batting Moments of the Season"))
        assertEquals(1, count("Tactical Preview: The London Derby"))
        assertEquals(0, count("How to Follow Live Matches")) // not featured

        // pull to refresh reloads past the cache
        compose.onRoot().performTouchInput { swipeDown(startY = height / 4f, endY = height * 3 / 4f) }
        // Only the unfiltered list request has the bare path /matches. A count of 2 means the
        // first load plus the refresh; an answer from the cache would have left it at 1.
        compose.waitUntil(20_000) { standIns.requests.count { it == "/matches" } == 2 }
        compose.waitForHome()

        compose.onNodeWithText("View All").performClick()
        compose.waitForText("Blog Articles")
        back()
        compose.waitForHome()
        compose.onAllNodesWithText("See All").onFirst().performClick()
        compose.waitForText("Upcoming")
        back()
        compose.waitForHome()
        compose.onNodeWithText("Liverpool 2 - 1 Manchester City").performClick()
        compose.waitForText("Anfield", substring = true)
        back()
        compose.waitForHome()
        compose.onNodeWithText("Tactical Preview: The London Derby").performClick()
        compose.waitForText("Both sides press high, so the midfield battle decides it.")
    }

    @Test
    fun cricketNarrowsTheSectionsAndAllWidensThem() {
        compose.waitForHome()
        compose.onNodeWithText("Cricket").performClick()
        // Arsenal's score shows twice under All, so waiting for 0 proves the chip has refiltered
        // the sections. The cricket scores keep their counts.
        compose.waitUntil(20_000) { count("Arsenal 1 - 1 Chelsea") == 0 }
        assertEquals(2, count("India 240 - 0 Australia"))
        assertEquals(1, count("New Zealand 251 - 248 South Africa"))
        assertEquals(0, count("Liverpool 2 - 1 Manchester City"))
        assertTrue(standIns.requests.any { it.contains("sport=cricket") })
        compose.onNodeWithText("All").performClick()
        compose.waitUntil(20_000) { count("Arsenal 1 - 1 Chelsea") == 2 }
    }

    @Test
    fun sectionsShowProgressWhileLoadingAndSaySoWhenEmpty() {
        compose.waitForHome()
        val release = CountDownLatch(1)
        // Blocks the MockWebServer dispatcher thread on the latch for football requests only, so
        // those sections stay loading until countDown. Other requests fall through to the normal
        // answers.
        standIns.answer = { request ->
            if (request.path!!.contains("sport=football")) {
                release.await()
                MockResponse().setBody("""{"matches": []}""")
            } else null
        }
        compose.onNodeWithText("Football").performClick()
        compose.waitUntil(20_000) {
            // Three indeterminate indicators means three sections are loading at the same time.
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size == 3
        }
        release.countDown()
        // The released response has an empty matches array, which yields three "No matches to
        // show" texts and one live-section message.
        compose.waitUntil(20_000) { count("No matches to show") == 3 }
        assertEquals(1, count("No live matches right now"))
    }
}

