/*
 * Version metadata with update text and flags; its two checks compare the caller's version code
 * against the minimum and the latest codes.
 */
package com.pelrorex.streaming.xyz.data.model

data class AppVersion(
    val versionCode: Int = 0,
    val versionName: String = "",
    val minVersionCode: Int = 0,
    val updateUrl: String = "",
    val updateTitle: String = "",
    val updateMessage: String = "",
    val forceUpdate: Boolean = false,
    val enableAutoUpdate: Boolean = false,
    val updateFeatures: List<String> = emptyList()
) {
    /**
     * Strictly below the minimum: current 4 with minimum 5 returns true. With the default minimum
     * of 0, no non-negative code requires an update.
     */
    fun requiresUpdate(currentVersionCode: Int): Boolean {
        return currentVersionCode < minVersionCode
    }
    
    /**
     * Strict comparison, so current 7 against versionCode 7 reports no update.
     */
    fun hasUpdate(currentVersionCode: Int): Boolean {
        return currentVersionCode < versionCode
    }
}
