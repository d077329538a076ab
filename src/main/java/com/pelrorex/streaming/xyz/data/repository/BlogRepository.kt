/*
 * Serves blog lists and single blog posts from a cache first and from the remote API otherwise,
 * wrapping each outcome in a Result. Every getter returns a cold flow that, when collected, builds
 * a cache key from its arguments, emits the cached value unless forceRefresh is set, and otherwise
 * calls the API, stores the response and emits it. Each collection emits exactly one Result. The
 * key prefixes in the companion object are shared between the getters, which write keys, and
 * invalidateCache, which clears them by prefix.
 */
package com.pelrorex.streaming.xyz.data.repository

import com.pelrorex.streaming.xyz.data.model.Blog
import com.pelrorex.streaming.xyz.data.model.BlogDetailResponse
import com.pelrorex.streaming.xyz.data.model.BlogResponse
import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository for blog-related operations
 * Includes caching for frequently accessed data
 */
@Singleton
class BlogRepository @Inject constructor(
    private val apiService: SportsStreamingApiService,
    private val cacheManager: CacheManager
) {
    
    companion object {
        private const val CACHE_KEY_ALL_BLOGS = "all_blogs"
        private const val CACHE_KEY_FEATURED_BLOGS = "featured_blogs"
        private const val CACHE_KEY_LATEST_BLOGS = "latest_blogs"
        /**
         * Both of these are prefixes: the slug, or the category plus pagination parts, is appended
         * to form the full key.
         */
        private const val CACHE_KEY_BLOG_DETAIL = "blog_detail_"
        private const val CACHE_KEY_BLOGS_BY_CATEGORY = "blogs_by_category_"
        
        // Cache durations
        private val BLOG_LIST_CACHE_DURATION = TimeUnit.MINUTES.toMillis(15) // 15 minutes
        /**
         * Lifetimes are passed to the cache in milliseconds, so lists stay for 900000 ms and
         * single posts for 1800000 ms.
         */
        private val BLOG_DETAIL_CACHE_DURATION = TimeUnit.MINUTES.toMillis(30) // 30 minutes
    }
    
    /**
     * Get paginated list of blogs
     * Implements cache-first strategy
     * 
     * @param page Page number for pagination
     * @param limit Number of items per page
     * @param forceRefresh Force refresh from network
     */
    fun getBlogs(
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<BlogResponse>> = flow {
        // With page 2 and limit 10 the key is "all_blogs_page_2_limit_10". With neither argument
        // it is just "all_blogs", so each page and size combination is cached separately.
        val cacheKey = buildCacheKey(CACHE_KEY_ALL_BLOGS, page, limit)
        
        // Check cache first unless force refresh
        if (!forceRefresh) {
            // A null result means a miss, which falls through to the network. A forced refresh
            // skips this read but still overwrites the entry below.
            val cachedData = cacheManager.get<BlogResponse>(cacheKey)
            if (cachedData != null) {
                emit(Result.success(cachedData))
                return@flow
            }
        }
        
        // Fetch from network
        val result = try {
            val response = apiService.getBlogs(page, limit)
            // The write sits inside the try, so an exception from the cache is reported as a
            // failure even when the API call succeeded.
            cacheManager.put(cacheKey, response, BLOG_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            // Errors are emitted as a failed Result instead of being thrown, so collectors do not
            // need their own catch for network errors.
            Result.failure(e)
        }
        emit(result)
    }
    
    /**
     * Get single blog by slug
     */
    fun getBlogBySlug(slug: String, forceRefresh: Boolean = false): Flow<Result<Blog>> = flow {
        // For example, the slug "match-recap" gives the key "blog_detail_match-recap".
        val cacheKey = "$CACHE_KEY_BLOG_DETAIL$slug"
        
        // Check cache first unless force refresh
        if (!forceRefresh) {
            val cachedData = cacheManager.get<Blog>(cacheKey)
            if (cachedData != null) {
                emit(Result.success(cachedData))
                return@flow
            }
        }
        
        // Fetch from network
        val result = try {
            val response = apiService.getBlogBySlug(slug)
            // Only the inner blog is cached, so a cache hit and a network fetch both yield a Blog
            // rather than the wrapping response.
            cacheManager.put(cacheKey, response.blog, BLOG_DETAIL_CACHE_DURATION)
            Result.success(response.blog)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
    
    /**
     * Get blogs by category
     */
    fun getBlogsByCategory(
        category: String,
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<BlogResponse>> = flow {
        // For example, "football" with page 1 and no limit gives
        // "blogs_by_category_football_page_1".
        val cacheKey = buildCacheKey(
            "${CACHE_KEY_BLOGS_BY_CATEGORY}$category",
            page,
            limit
        )
        
        // Check cache first unless force refresh
        if (!forceRefresh) {
            val cachedData = cacheManager.get<BlogResponse>(cacheKey)
            if (cachedData != null) {
                emit(Result.success(cachedData))
                return@flow
            }
        }
        
        // Fetch from network
        val result = try {
            val response = apiService.getBlogsByCategory(category, page, limit)
            cacheManager.put(cacheKey, response, BLOG_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
    
    /**
     * Get featured blogs
     */
    fun getFeaturedBlogs(
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<BlogResponse>> = flow {
        // Unlike buildCacheKey, only the limit is appended here. For example, a limit of 5 gives
        // "featured_blogs_5".
        val cacheKey = limit?.let { "${CACHE_KEY_FEATURED_BLOGS}_$it" } ?: CACHE_KEY_FEATURED_BLOGS
        
        // Check cache first unless force refresh
        if (!forceRefresh) {
            val cachedData = cacheManager.get<BlogResponse>(cacheKey)
            if (cachedData != null) {
                emit(Result.success(cachedData))
                return@flow
            }
        }
        
        // Fetch from network
        val result = try {
            val response = apiService.getFeaturedBlogs(limit)
            cacheManager.put(cacheKey, response, BLOG_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
    
    /**
     * Get latest blogs
     */
    fun getLatestBlogs(
        limit: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<BlogResponse>> = flow {
        // Same scheme as the featured key, so a null limit and each distinct limit get separate
        // entries.
        val cacheKey = limit?.let { "${CACHE_KEY_LATEST_BLOGS}_$it" } ?: CACHE_KEY_LATEST_BLOGS
        
        // Check cache first unless force refresh
        if (!forceRefresh) {
            val cachedData = cacheManager.get<BlogResponse>(cacheKey)
            if (cachedData != null) {
                emit(Result.success(cachedData))
                return@flow
            }
        }
        
        // Fetch from network
        val result = try {
            val response = apiService.getLatestBlogs(limit)
            cacheManager.put(cacheKey, response, BLOG_LIST_CACHE_DURATION)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
    
    /**
     * Clear all blog cache
     */
    fun invalidateCache() {
        // Passing base prefixes clears the paged and sized variants too, such as
        // "all_blogs_page_2_limit_10" or "latest_blogs_5".
        cacheManager.invalidateStartingWith(CACHE_KEY_ALL_BLOGS)
        cacheManager.invalidateStartingWith(CACHE_KEY_BLOGS_BY_CATEGORY)
        cacheManager.invalidateStartingWith(CACHE_KEY_BLOG_DETAIL)
        cacheManager.invalidateStartingWith(CACHE_KEY_FEATURED_BLOGS)
        cacheManager.invalidateStartingWith(CACHE_KEY_LATEST_BLOGS)
    }
    
    /**
     * Build cache key with pagination parameters
     */
    private fun buildCacheKey(baseKey: String, page: Int?, limit: Int?): String {
        // The parts are added in a fixed order, page before limit, so the same arguments always
        // produce the same key.
        val parts = mutableListOf(baseKey)
        page?.let { parts.add("page_$it") }
        limit?.let { parts.add("limit_$it") }
        // Null parts are never added, which means no trailing separator appears when both page and
        // limit are null.
        return parts.joinToString("_")
    }
}
