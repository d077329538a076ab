/*
 * Tests the repositories directly against the MockWebServer, without UI. It covers which calls
 * reach the network and which come from CacheManager, expiry and prefix invalidation, the streams
 * fallback, and failures that arrive as failed Results inside the flows. It also covers the
 * settings groups, the download's progress states, and the update check that reads the version
 * document StandIns writes.
 */
package com.pelrorex.streaming.xyz

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.pelrorex.streaming.xyz.data.repository.BlogRepository
import com.pelrorex.streaming.xyz.data.repository.CacheManager
import com.pelrorex.streaming.xyz.data.repository.MatchRepository
import com.pelrorex.streaming.xyz.data.repository.SettingsRepository
import com.pelrorex.streaming.xyz.data.repository.UpdateDownloadState
import com.pelrorex.streaming.xyz.data.repository.UpdateRepository
import com.pelrorex.streaming.xyz.data.repository.Version
import com.pelrorex.streaming.xyz.di.NetworkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the screens: the repositories' cache, fallbacks and failures, over the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @get:Rule
    val standIns = StandIns()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built on first use, which happens inside a test body, after StandIns has started the server
     * and set api.base.url.
     */
    private val api by lazy { NetworkModule.provideSportsStreamingApiService(NetworkModule.provideRetrofit()) }
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty cache.
     */
    private val cache = CacheManager()

    @Test
    fun listsComeFromTheCacheUntilRefreshedOrInvalidated() = runBlocking {
        val matches = MatchRepository(api, cache)
        assertEquals(2, matches.getAllMatches(status = "live").single().getOrThrow().matches.size)
        // The repeated call is answered from the cache, so the request count stays at 1.
        matches.getAllMatches(status = "live").single()
        assertEquals(1, standIns.requests.size)
        assertEquals(3, matches.getMatchesBySport("cricket").single().getOrThrow().matches.size)
        assertEquals(2, standIns.requests.size) // another key, another request
        matches.getAllMatches(status = "live", forceRefresh = true).single()
        assertEquals(3, standIns.requests.size)
        matches.invalidateCache()
        matches.getAllMatches(status = "live").single()
        matches.getMatchesBySport("cricket").single()
        // After invalidateCache both keys miss: 3 + 2 = 5 requests.
        assertEquals(5, standIns.requests.size)
        // a collector that takes the first value on a cache miss ends the flow cleanly
        assertEquals(2, matches.getAllMatches(status = "live", forceRefresh = true).first().getOrThrow().matches.size)
    }

    @Test
    fun expiredEntriesAreDroppedAndPrefixesInvalidateTheirKeysOnly() {
        // An expiration time of -1 makes the entry expired at once, so get returns null.
        cache.put("all_matches_status_live", "stale", expirationTime = -1)
        assertNull(cache.get<String>("all_matches_status_live"))
        cache.put("blog_detail_a", "a")
        cache.put("blogs_by_category_cricket", "c")
        cache.invalidateStartingWith("blog_detail_")
        assertNull(cache.get<String>("blog_detail_a"))
        // The prefix is matched literally, so blogs_by_category_cricket, which does not start with
        // blog_detail_, survives.
        assertEquals("c", cache.get<String>("blogs_by_category_cricket"))
    }

    @Test
    fun streamsFallBackToTheMatchAndFailuresComeBackAsResults() = runBlocking {
        // Only stream requests fail with 500; every other request goes to the default dispatcher.
        standIns.answer = { if (it.path!!.endsWith("/streams")) MockResponse().setResponseCode(500) else null }
        val matches = MatchRepository(api, cache)
        // With the streams endpoint failing, the streams come from the match itself, whose first
        // stream is HD Stream.
        assertEquals("HD Stream", matches.getMatchStreams("india-vs-australia-live").single().getOrThrow().streams!![0].name)
        // An unknown slug gives a failed Result through single() rather than an exception thrown
        // from the flow.
        assertTrue(matches.getMatchStreams("no-such-match").single().isFailure)
        val blogs = BlogRepository(api, cache)
        assertTrue(blogs.getBlogBySlug("no-such-blog").single().isFailure)
        assertEquals("Rising Stars to Watch", blogs.getLatestBlogs(1).first().getOrThrow().blogs.single().title)
        assertEquals(2, blogs.getFeaturedBlogs(2).single().getOrThrow().blogs.size)
    }

    @Test
    fun settingsGroupsComeFromTheApi() = runBlocking {
        val settings = SettingsRepository(context, api)
        assertEquals("Sports Streaming", settings.getSeoSettings().first().getOrThrow().data.siteTitle)
        assertEquals("Home banner", settings.getAdsSettings().single().getOrThrow().data.adSlots!!.single().name)
        standIns.fail(true)
        // With every request failing, the SEO call emits exactly one value, and it is a failure.
        assertTrue(settings.getSeoSettings().single().isFailure)
    }

    @Test
    fun downloadReportsProgressThenTheFileOrTheError() = runBlocking {
        // 100,000 bytes in a repeating 0 to 6 pattern, so a truncated or reordered file would not
        // match.
        val apk = ByteArray(100_000) { (it % 7).toByte() }
        standIns.answer = { if (it.path == "/update.apk") MockResponse().setBody(Buffer().write(apk)) else null }
        val updates = UpdateRepository(context, FirebaseFirestore.getInstance())
        val states = updates.downloadUpdate(standIns.server.url("/update.apk").toString()).toList()
        val progress = states.filterIsInstance<UpdateDownloadState.Downloading>().map { it.progress }
        assertEquals(0, progress.first())
        assertEquals(100, progress.last())
        // Progress starts at 0, ends at 100 and never goes down, so sorting the list must leave it
        // unchanged.
        assertEquals(progress.sorted(), progress)
        assertArrayEquals(apk, (states.last() as UpdateDownloadState.Downloaded).file.readBytes())
        // /missing.apk has no custom answer, and the flow's last state must be Error.
        assertTrue(updates.downloadUpdate(standIns.server.url("/missing.apk").toString()).toList().last() is UpdateDownloadState.Error)
    }

    @Test
    fun aMissingVersionDocumentIsAFailedCheck() = runBlocking {
        val updates = UpdateRepository(context, FirebaseFirestore.getInstance())
        // getCurrentVersion is expected to be Version(1, "1.0"), and the check reads versionCode 1
        // from the document StandIns wrote with version(1).
        assertEquals(Version(1, "1.0"), updates.getCurrentVersion())
        assertEquals(1, updates.checkForUpdates().first().getOrThrow().versionCode)
        // A document without app_config.version makes the check emit a single failed Result.
        standIns.versionFile.writeText("{}")
        assertTrue(updates.checkForUpdates().single().isFailure)
    }
}
