/*
 * Preference values whose defaults are theme mode 0, text scale 1.0, and notifications and
 * autoplay on.
 */
package com.pelrorex.streaming.xyz.data.model

data class AppSettings(
    val themeMode: Int = 0,
    val textSizeMultiplier: Float = 1.0f,
    val notificationsEnabled: Boolean = true,
    val autoplayVideos: Boolean = true
)
