/*
 * Declares the HTTP GET calls that read settings, matches and blog posts. Retrofit generates the
 * implementation, resolves each relative path against its configured base URL and parses each body
 * into the response model. Every function is suspend, so callers run it in a coroutine and get the
 * parsed body back or an exception on failure.
 */
package com.pelrorex.streaming.xyz.data.remote

import com.pelrorex.streaming.xyz.data.model.BlogDetailResponse
import com.pelrorex.streaming.xyz.data.model.BlogResponse
import com.pelrorex.streaming.xyz.data.model.MatchDetailResponse
import com.pelrorex.streaming.xyz.data.model.MatchResponse
import com.pelrorex.streaming.xyz.data.model.SettingsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Query parameters default to null, and Retrofit leaves a null query value out of the URL, so
 * callers pass only the filters they need.
 */
interface SportsStreamingApiService {

    // Settings endpoints
    @GET("settings/{type}")
    suspend fun getSettings(
        @Path("type") type: String
    ): SettingsResponse

    // Match endpoints
    @GET("matches")
    suspend fun getMatches(
        @Query("status") status: String? = null,
        @Query("sport") sport: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): MatchResponse

    @GET("matches/{slug}")
    suspend fun getMatchBySlug(
        @Path("slug") slug: String
    ): MatchDetailResponse

    /**
     * Returns the same detail model as getMatchBySlug, but from the streams subpath.
     */
    @GET("matches/{slug}/streams")
    suspend fun getMatchStreams(
        @Path("slug") slug: String
    ): MatchDetailResponse

    @GET("matches/sport/{sport}")
    suspend fun getMatchesBySport(
        @Path("sport") sport: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): MatchResponse

    /**
     * Both values are required, so related matches are always requested for a given match and
     * sport.
     */
    @GET("matches/related")
    suspend fun getRelatedMatches(
        @Query("matchId") matchId: String,
        @Query("sport") sport: String
    ): MatchResponse

    // Blog endpoints
    @GET("blogs")
    suspend fun getBlogs(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): BlogResponse

    @GET("blogs/{slug}")
    suspend fun getBlogBySlug(
        @Path("slug") slug: String
    ): BlogDetailResponse

    @GET("blogs/category/{category}")
    suspend fun getBlogsByCategory(
        @Path("category") category: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): BlogResponse

    @GET("blogs/featured")
    suspend fun getFeaturedBlogs(
        @Query("limit") limit: Int? = null
    ): BlogResponse

    @GET("blogs/latest")
    suspend fun getLatestBlogs(
        @Query("limit") limit: Int? = null
    ): BlogResponse
}
