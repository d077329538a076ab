/*
 * Holds the typed DataStore keys for display and playback settings. The string names identify
 * stored values, so renaming one leaves earlier saved values unread.
 */
package com.pelrorex.streaming.xyz.data.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

internal object PreferencesKeys {
    val THEME_MODE = intPreferencesKey("theme_mode")
    val TEXT_SIZE_MULTIPLIER = floatPreferencesKey("text_size_multiplier")
    val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
    val AUTOPLAY_VIDEOS = booleanPreferencesKey("autoplay_videos")
}
