/*
 * Checks the Blogs tab: the article list, opening an article and coming back, and how a failed
 * article load shows its error and recovers through Retry.
 */
package com.pelrorex.streaming.xyz

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BlogTest {
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openBlogs() {
        compose.waitForHome()
        compose.onNodeWithText("Blogs").performClick()
        // This article is not featured on Home, so seeing its title proves the Blogs list itself
        // has loaded.
        compose.waitForText("How to Follow Live Matches")
    }

    @Test
    fun listShowsEveryBlogAndATapShowsItsContent() {
        openBlogs()
        listOf("Top Batting Moments of the Season", "Tactical Preview: The London Derby", "Rising Stars to Watch")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("How to Follow Live Matches").performClick()
        compose.waitForText("Open a live match and tap Watch on any stream.")
        compose.onNodeWithText("Blog Article").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Blog Articles")
    }

    @Test
    fun aFailingBlogShowsTheErrorAndRetryLoadsIt() {
        openBlogs()
        // Failing is switched on only after the list has loaded, so just the article request gets
        // the 500 response.
        standIns.fail(true)
        compose.onNodeWithText("How to Follow Live Matches").performClick()
        compose.waitForText("HTTP 500", substring = true)
        // Switched back off before Retry, so the retried request reaches the normal dispatcher and
        // the article body shows.
        standIns.fail(false)
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Open a live match and tap Watch on any stream.")
    }
}
