/*
 * Keeps values in memory under string keys, each with its own expiry. put stamps the deadline, get
 * returns live values and drops expired ones when it reaches them, and the invalidate methods
 * remove entries by key, by prefix or all at once.
 */
package com.pelrorex.streaming.xyz.data.repository

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheManager @Inject constructor() {
    private data class CacheEntry<T>(
        val data: T,
        val expirationTime: Long
    ) {
        val isExpired: Boolean
            get() = System.currentTimeMillis() > expirationTime
    }

    private val cache = ConcurrentHashMap<String, CacheEntry<Any>>()

    private val defaultExpirationTime = TimeUnit.HOURS.toMillis(1) // 1 hour

    /**
     * The cast is unchecked, so T must match the stored type or the caller fails when it uses the
     * value.
     */
    fun <T : Any> get(key: String): T? {
        val entry = cache[key] ?: return null
        return if (!entry.isExpired) {
            @Suppress("UNCHECKED_CAST")
            entry.data as T
        } else {
            cache.remove(key)
            null
        }
    }

    /**
     * expirationTime is a duration in milliseconds, so 60000 expires the entry one minute after
     * the put.
     */
    fun <T> put(key: String, data: T, expirationTime: Long = defaultExpirationTime) {
        val expirationTimestamp = System.currentTimeMillis() + expirationTime
        cache[key] = CacheEntry(data as Any, expirationTimestamp)
    }

    fun invalidate(key: String) {
        cache.remove(key)
    }

    fun invalidateAll() {
        cache.clear()
    }

    fun invalidateStartingWith(prefix: String) {
        cache.keys.filter { it.startsWith(prefix) }.forEach { cache.remove(it) }
    }
}
