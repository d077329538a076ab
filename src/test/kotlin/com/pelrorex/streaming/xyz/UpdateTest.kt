/*
 * Robolectric tests drive MainActivity against a StandIns rule built from a StandIns.version(...)
 * and check the update dialog in three cases: a newer optional version, a required one, and the
 * version already installed. In the optional case, StandIns.answer serves the file, and the test
 * follows the offer through the download to the installer intent and the bytes saved under
 * filesDir/updates. A 404 for the file instead leads to the error, and Retry leads back to the
 * offer.
 */
package com.pelrorex.streaming.xyz

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A newer version is offered and installed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class UpdateTest {
    /**
     * Order 0 makes this the outer rule, so its setup runs before the order 1 compose rule
     * launches MainActivity.
     */
    @get:Rule(order = 0)
    val standIns = StandIns { base -> StandIns.version(2, url = base + "files/update.apk") }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // Byte i holds i truncated to a byte, so values cycle 0..127 then -128..-1 (index 200
        // gives -56, index 300 gives 44); unlike a constant fill, this lets the last assertion
        // catch bytes written out of order or cut short.
        val apk = ByteArray(200_000) { it.toByte() }
        // RecordedRequest.path keeps any query string, so this exact match must equal the path of
        // the url given to the version in the rule above.
        standIns.answer = { if (it.path == "/files/update.apk") MockResponse().setBody(Buffer().write(apk)) else null }
        compose.waitForText("Version 2.0 is out")
        compose.onNodeWithText("Faster streams.").assertExists()
        compose.onNodeWithText("• Live scores").assertExists()
        compose.onNodeWithContentDescription("Close").assertExists()
        compose.onNodeWithText("Download Update").performClick()
        compose.waitForText("Install Now")
        compose.onNodeWithText("Install Now").performClick()

        val app = ApplicationProvider.getApplicationContext<SportsStreamingApp>()
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The APK goes out as a content URI that maps to the updates folder read below, and the
        // read-grant flag lets the installer open it.
        assertEquals("content://com.pelrorex.streaming.xyz.fileprovider/updates/update.apk", installer.data.toString())
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk, File(app.filesDir, "updates/update.apk").readBytes())
    }

    @Test
    fun anUnreachableFileShowsTheErrorAndRetryChecksAgain() {
        standIns.answer = { if (it.path == "/files/update.apk") MockResponse().setResponseCode(404) else null }
        compose.waitForText("Version 2.0 is out")
        compose.onNodeWithText("Download Update").performClick()
        compose.waitForText("Update failed")
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Version 2.0 is out")
    }
}

/** A version whose minimum is above the installed one must be taken: the dialog has no close. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RequiredUpdateTest {
    @get:Rule(order = 0)
    val standIns = StandIns { StandIns.version(2, minCode = 2) }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aRequiredUpdateCannotBeClosed() {
        compose.waitForText("Version 2.0 is out")
        compose.onNodeWithText("Download Update").assertExists()
        compose.onNodeWithContentDescription("Close").assertDoesNotExist()
    }
}

/** The installed version is the published one: nothing is offered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class UpToDateTest {
    @get:Rule(order = 0)
    val standIns = StandIns { StandIns.version(1) }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun noDialogWhenUpToDate() {
        // Waiting for home and then for idle gives any dialog time to appear, so the absence
        // checks below cannot pass merely by running too early.
        compose.waitForHome()
        compose.waitForIdle()
        compose.onNodeWithText("Version 1.0 is out").assertDoesNotExist()
        compose.onNodeWithText("Download Update").assertDoesNotExist()
    }
}
