/*
 * Serves football-style match data (lists, single matches, streams and related matches) as cold
 * flows that each emit exactly one Result. Every public fetch builds a cache key, returns the
 * CacheManager entry unless forceRefresh is set, and otherwise calls SportsStreamingApiService,
 * stores the response with a time-to-live and emits it. The companion's key prefixes link the
 * fetch methods to invalidateCache, which clears entries by prefix. Nothing runs until a flow is
 * collected, and each new collection repeats the cache check.
 */
package com.pelrorex.streaming.xyz.data.repository

import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.data.model.MatchResponse
import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class MatchRepository @Inject constructor(
    private val apiService: SportsStreamingApiService,
    private val cacheManager: CacheManager
) {

    companion object {
        /**
         * Used both as the base of filtered list keys and as an invalidation prefix, so every
         * filter combination of the all-matches list starts with this text.
         */
        private const val CACHE_KEY_ALL_MATCHES = "all_matches"
        private const val CACHE_KEY_MATCHES_BY_SPORT = "matches_by_sport_"
        private const val CACHE_KEY_MATCH_DETAIL = "match_detail_"
        private const val CACHE_KEY_MATCH_STREAMS = "match_streams_"
        /**
         * Unlike the other prefixes this one has no trailing underscore; getRelatedMatches adds
         * the separator itself.
         */
        private const val CACHE_KEY_RELATED_MATCHES = "related_matches"
        
        // Cache durations
        private val MATCH_LIST_CACHE_DURATION = TimeUnit.MINUTES.toMillis(15) // 15 minutes
        /**
         * Detail-length lifetime used for both match details and match streams; list-shaped
         * responses use the 15 minute value.
         */
        private val MATCH_DETAIL_CACHE_DURATION = TimeUnit.MINUTES.toMillis(30) // 30 minutes
    }

    /**
     * Get all matches with optional filters
     * Serves cached results unless a refresh is forced
     */
    fun getAllMatches(
        status: String? = null,
        sport: String? = null,
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<MatchResponse>> = flow {
        // With status "live" and page 2 this gives "all_matches_status_live_page_2"; with no
        // filters it is just "all_matches".
        val cacheKey = buildCacheKey(CACHE_KEY_ALL_MATCHES, status, sport, page, limit)
        
        // forceRefresh only skips the read; the fresh response still overwrites the entry below.
        if (!forceRefresh) {
            val cachedResponse = cacheManager.get<MatchResponse>(cacheKey)
            if (cachedResponse != null) {
                emit(Result.success(cachedResponse))
                // Ending the flow here after one emission means the API is not called on a cache
                // hit.
                return@flow
            }
        }
        
        // Errors from the request or from the cache write become Result.failure instead of being
        // thrown to the collector. A failure is not cached, so the next call tries the network
        // again.
        val result = try {
            val response = apiService.getMatches(status, sport, page, limit)
            // The write happens before success is built, so a failing put reports failure even
            // though the fetch worked.
            cacheManager.put(cacheKey, response, MATCH_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Get match details by slug
     * Caches match details
     */
    fun getMatchBySlug(
        slug: String,
        forceRefresh: Boolean = false
    ): Flow<Result<Match>> = flow {
        val cacheKey = "${CACHE_KEY_MATCH_DETAIL}$slug"
        
        if (!forceRefresh) {
            val cachedMatch = cacheManager.get<Match>(cacheKey)
            if (cachedMatch != null) {
                emit(Result.success(cachedMatch))
                return@flow
            }
        }
        
        val result = try {
            val response = apiService.getMatchBySlug(slug)
            // Only the wrapped match is cached, which keeps the stored type in line with the
            // get<Match> read above.
            cacheManager.put(cacheKey, response.match, MATCH_DETAIL_CACHE_DURATION)
            Result.success(response.match)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Get matches by specific sport category
     * Implements caching with sport-specific cache keys
     */
    fun getMatchesBySport(
        sport: String,
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<MatchResponse>> = flow {
        // Status and sport are passed as null because the sport is already in the base; sport
        // "tennis" with limit 20 gives "matches_by_sport_tennis_limit_20".
        val cacheKey = buildCacheKey("${CACHE_KEY_MATCHES_BY_SPORT}$sport", null, null, page, limit)
        
        if (!forceRefresh) {
            val cachedResponse = cacheManager.get<MatchResponse>(cacheKey)
            if (cachedResponse != null) {
                emit(Result.success(cachedResponse))
                return@flow
            }
        }
        
        val result = try {
            val response = apiService.getMatchesBySport(sport, page, limit)
            cacheManager.put(cacheKey, response, MATCH_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Get match streams by slug
     * Caches stream information
     */
    fun getMatchStreams(
        slug: String,
        forceRefresh: Boolean = false
    ): Flow<Result<Match>> = flow {
        // A separate prefix from the detail key, so a cached detail never answers a streams lookup
        // for the same slug.
        val cacheKey = "${CACHE_KEY_MATCH_STREAMS}$slug"
        
        if (!forceRefresh) {
            val cachedMatch = cacheManager.get<Match>(cacheKey)
            if (cachedMatch != null) {
                emit(Result.success(cachedMatch))
                return@flow
            }
        }
        
        val result = try {
            val response = apiService.getMatchStreams(slug)
            cacheManager.put(cacheKey, response.match, MATCH_DETAIL_CACHE_DURATION)
            Result.success(response.match)
        } catch (e: Exception) {
            // Fallback to match details if streams endpoint fails
            try {
                val fallbackResponse = apiService.getMatchBySlug(slug)
                // The detail payload is stored under the streams key, so streams lookups return it
                // for the next 30 minutes without retrying the streams endpoint.
                cacheManager.put(cacheKey, fallbackResponse.match, MATCH_DETAIL_CACHE_DURATION)
                Result.success(fallbackResponse.match)
            } catch (fallbackException: Exception) {
                // Only the fallback's exception is reported; the first exception from the streams
                // call is dropped.
                Result.failure(fallbackException)
            }
        }
        emit(result)
    }

    /**
     * Get related matches for a specific match
     * Caches results per match and sport
     */
    fun getRelatedMatches(
        matchId: String,
        sport: String,
        forceRefresh: Boolean = false
    ): Flow<Result<MatchResponse>> = flow {
        // With matchId "42" and sport "tennis" this gives "related_matches_42_tennis".
        val cacheKey = "${CACHE_KEY_RELATED_MATCHES}_${matchId}_$sport"
        
        if (!forceRefresh) {
            val cachedResponse = cacheManager.get<MatchResponse>(cacheKey)
            if (cachedResponse != null) {
                emit(Result.success(cachedResponse))
                return@flow
            }
        }
        
        val result = try {
            val response = apiService.getRelatedMatches(matchId, sport)
            cacheManager.put(cacheKey, response, MATCH_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Invalidate all match caches
     */
    fun invalidateCache() {
        // Prefix matching removes every filtered variant of each family in one call, for example
        // all page and limit combinations of the list.
        cacheManager.invalidateStartingWith(CACHE_KEY_ALL_MATCHES)
        cacheManager.invalidateStartingWith(CACHE_KEY_MATCHES_BY_SPORT)
        cacheManager.invalidateStartingWith(CACHE_KEY_MATCH_DETAIL)
        cacheManager.invalidateStartingWith(CACHE_KEY_MATCH_STREAMS)
        cacheManager.invalidateStartingWith(CACHE_KEY_RELATED_MATCHES)
    }

    /**
     * Build cache key from parameters
     * Creates consistent cache keys for different query combinations
     */
    private fun buildCacheKey(
        baseKey: String,
        status: String?,
        sport: String?,
        page: Int?,
        limit: Int?
    ): String {
        // Parts are appended in a fixed order and null values are left out, so the same arguments
        // always give the same key.
        val keyParts = mutableListOf(baseKey)
        
        status?.let { keyParts.add("status_$it") }
        sport?.let { keyParts.add("sport_$it") }
        page?.let { keyParts.add("page_$it") }
        limit?.let { keyParts.add("limit_$it") }
        
        return keyParts.joinToString("_")
    }
}
