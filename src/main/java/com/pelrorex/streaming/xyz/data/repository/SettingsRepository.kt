/*
 * Maps the four locally stored user preferences to and from AppSettings, and wraps two remote
 * settings fetches in single-value Flows of Result. Local reads and writes share the keys in
 * PreferencesKeys. The two remote methods differ only in the string they pass to the API service.
 */
package com.pelrorex.streaming.xyz.data.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.pelrorex.streaming.xyz.data.model.AppSettings
import com.pelrorex.streaming.xyz.data.model.Settings
import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class SettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiService: SportsStreamingApiService
) {

    /**
     * Every preferences snapshot maps to an AppSettings, and a missing key falls back to its
     * default, so an empty store gives theme 0, text multiplier 1.0, and notifications and
     * autoplay on.
     */
    fun getSettings(): Flow<AppSettings> =
        context.dataStore.data.map { preferences ->
            AppSettings(
                themeMode = preferences[PreferencesKeys.THEME_MODE] 
                    ?: 0,
                textSizeMultiplier = preferences[PreferencesKeys.TEXT_SIZE_MULTIPLIER] 
                    ?: 1.0f,
                notificationsEnabled = preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] 
                    ?: true,
                autoplayVideos = preferences[PreferencesKeys.AUTOPLAY_VIDEOS] 
                    ?: true
            )
        }

    suspend fun saveSettings(settings: AppSettings) {
        // All four keys are written in one edit transaction, so collectors of getSettings see the
        // old values or the new ones, never a mix.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.THEME_MODE] = settings.themeMode
            preferences[PreferencesKeys.TEXT_SIZE_MULTIPLIER] = settings.textSizeMultiplier
            preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] = settings.notificationsEnabled
            preferences[PreferencesKeys.AUTOPLAY_VIDEOS] = settings.autoplayVideos
        }
    }

    /**
     * A cold flow: each collection makes a new API call and emits exactly one Result, with any
     * exception becoming a failure instead of ending the flow.
     */
    fun getSeoSettings(): Flow<Result<Settings>> = flow {
        val result = try {
            val response = apiService.getSettings("seo")
            Result.success(response.settings)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * Works the same as getSeoSettings but requests the "ads" settings.
     */
    fun getAdsSettings(): Flow<Result<Settings>> = flow {
        val result = try {
            val response = apiService.getSettings("ads")
            Result.success(response.settings)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }
}
