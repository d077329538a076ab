/*
 * Checks that the theme, text size and notification choices on the Settings screen take effect at
 * once and are read back after the activity is recreated. Effects are measured rather than read
 * from the controls: the background colour comes from a captured pixel, and the text size from a
 * label's height.
 */
package com.pelrorex.streaming.xyz

import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pelrorex.streaming.xyz.data.model.AppSettings
import com.pelrorex.streaming.xyz.data.repository.SettingsRepository
import com.pelrorex.streaming.xyz.di.NetworkModule
import com.pelrorex.streaming.xyz.ui.theme.BackgroundDark
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class SettingsTest {
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The settings live in a process-wide DataStore: put the defaults back for the next test. */
    @After
    fun restoreDefaults() = runBlocking {
        // Builds its own repository on a fresh API client and writes the AppSettings() defaults;
        // the rules are still in place when @After runs.
        SettingsRepository(ApplicationProvider.getApplicationContext(), NetworkModule.provideSportsStreamingApiService(NetworkModule.provideRetrofit())).saveSettings(AppSettings())
    }

    /**
     * The node's height grows with the text size, so a larger value proves Large was applied.
     */
    private fun titleHeight() = compose.onNodeWithText("Text Size").fetchSemanticsNode().size.height

    /**
     * Samples one fixed pixel of the captured root; it must land on bare background for the
     * comparisons with BackgroundDark to hold.
     */
    private fun backgroundColor() = compose.onRoot().captureToImage().toPixelMap()[5, 1500]

    @Test
    fun choicesApplyAtOnceAndSurviveARestart() {
        compose.waitForHome()
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Text Size")
        val normalHeight = titleHeight()
        assertTrue(backgroundColor() != BackgroundDark)

        // each change is saved before the next one is made: the view model copies the settings it holds
        compose.onNodeWithText("Dark").performClick()
        compose.waitUntil(10_000) { backgroundColor() == BackgroundDark }
        compose.onNodeWithText("Large").performClick()
        compose.waitUntil(10_000) { titleHeight() > normalHeight }
        compose.onNodeWithText("Notifications").performClick()
        // waitUntil needs a Boolean, so the assertion is wrapped in runCatching and retried until
        // the switch reads off.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Notifications").assertIsOff() }.isSuccess }

        // Recreation rebuilds the screen from the saved settings. Dark mode is waited for again,
        // then each choice is checked; Autoplay stays on because it was never touched.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Text Size")
        compose.waitUntil(10_000) { backgroundColor() == BackgroundDark }
        compose.onNodeWithText("Large").assertIsSelected()
        compose.onNodeWithText("Notifications").assertIsOff()
        compose.onNodeWithText("Autoplay videos").assertIsOn()
    }
}
