package com.pelrorex.streaming.xyz

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.pelrorex.streaming.xyz.notifications.NotificationHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DeepLinkTest {
    @get:Rule(order = 0)
    val standIns = StandIns()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * VIEW plus BROWSABLE is what a browser sends for a tapped link, so resolving it goes through
     * the same intent filter a real link would.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)

    /** Launches the activity that the manifest gives the intent, as Android would. */
    private fun launch(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent.apply {
        component = resolveActivity(ApplicationProvider.getApplicationContext<SportsStreamingApp>().packageManager)
    }).setup()

    @Test
    fun aMatchLinkOpensThatMatch() {
        val activity = launch(link("open://england-vs-pakistan"))
        compose.waitForText("Lord's, London")
        // a later intent without a link rebuilds the screen on Home, not on the last link again
        activity.newIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.waitForHome()
        compose.onNodeWithText("Lord's, London").assertDoesNotExist()
    }

    @Test
    fun aBlogLinkOpensThatBlog() {
        launch(link("open://blog/how-to-follow-live-matches"))
        compose.waitForText("Open a live match and tap Watch on any stream.")
    }

    @Test
    fun aNavigationDestinationExtraWinsOverTheLink() {
        // The extra names the match while the data names the blog; the assertions expect the
        // match's venue and no trace of the article.
        launch(link("open://blog/how-to-follow-live-matches").putExtra("NAVIGATION_DESTINATION", "match/england-vs-pakistan"))
        compose.waitForText("Lord's, London")
        compose.onNodeWithText("Open a live match and tap Watch on any stream.").assertDoesNotExist()
    }

    @Test
    fun aNotificationTapOpensTheRunningAppOnItsLink() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.waitForHome()
        val app = ApplicationProvider.getApplicationContext<SportsStreamingApp>()
        NotificationHandler.handleNotificationOpen(app, Uri.parse("open://blog/how-to-follow-live-matches"))
        // Under Robolectric a started activity is only recorded, so the test reads the intent back
        // and hands it to the running activity through newIntent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("open://blog/how-to-follow-live-matches", started.dataString)
        // NEW_TASK is required when an activity is started from the application context rather
        // than from an activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        activity.newIntent(started)
        compose.waitForText("Open a live match and tap Watch on any stream.")
        // A second link to the same running activity switches screens again, so every new intent
        // is followed, not just the first one.
        activity.newIntent(link("open://england-vs-pakistan"))
        compose.waitForText("Lord's, London")
    }
}
