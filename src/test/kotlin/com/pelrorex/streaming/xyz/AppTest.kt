/*
 * Drives the app from its launcher entry on a tall screen configuration: each test starts
 * MainActivity through the package's launch intent, waits past the splash to Home, and then checks
 * either the data the API fills in or the screen each bottom-bar tab opens.
 */
package com.pelrorex.streaming.xyz

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AppTest {
    /**
     * Order 0 makes StandIns the outer rule, so the mock server is running and its base URL is set
     * before anything launches.
     */
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The empty compose rule starts no activity, so this resolves the launcher intent as a
     * home-screen tap would; the !! fails the test if the package declares none.
     */
    private fun launch(): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    @Test
    fun launcherGoesFromSplashToHomeWithTheStandInsData() {
        launch().use { scenario ->
            scenario.onActivity { assertTrue(it.application is SportsStreamingApp) }
            compose.waitForHome()
            compose.onNodeWithText("PREPARING YOUR SPORTS EXPERIENCE").assertDoesNotExist()
            // This score shows in more than one place on Home, and onNodeWithText fails on
            // duplicates, so every matching node is fetched instead.
            assertTrue(compose.onAllNodesWithText("Arsenal 1 - 1 Chelsea").fetchSemanticsNodes().isNotEmpty())
            compose.onNodeWithText("Top Batting Moments of the Season").assertIsDisplayed()
            compose.onNodeWithText("Settings").assertIsDisplayed()
        }
    }

    @Test
    fun eachBottomBarTabShowsItsScreen() {
        launch().use {
            compose.waitForHome()
            compose.onNodeWithText("Matches").performClick()
            compose.waitForText("Upcoming")
            compose.onNodeWithText("Blogs").performClick()
            compose.waitForText("Blog Articles")
            compose.onNodeWithText("Settings").performClick()
            compose.waitForText("Text Size")
            compose.onNodeWithText("Home").performClick()
            compose.waitForHome()
        }
    }
}
