/*
 * Exposes app settings as a StateFlow that starts from default AppSettings and then mirrors each
 * value the repository emits. Each update method copies the current value with one field changed,
 * saves it through the repository, then publishes it. All updates run one at a time under a shared
 * mutex.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.streaming.xyz.data.model.AppSettings
import com.pelrorex.streaming.xyz.data.repository.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Defaults are shown until the repository's first emission arrives.
     */
    private val _settings = MutableStateFlow(AppSettings())
    val settings: StateFlow<AppSettings> = _settings.asStateFlow()

    // One change is copied and saved at a time, so each copy starts from the last saved change.
    private val saveMutex = Mutex()

    /**
     * The collection runs for the ViewModel's lifetime, and any later emission from the repository
     * replaces the value, including emissions that follow the update methods' saves.
     */
    init {
        viewModelScope.launch {
            settingsRepository.getSettings().collect {
                _settings.value = it
            }
        }
    }

    fun updateThemeMode(themeMode: Int) {
        viewModelScope.launch {
            saveMutex.withLock {
                // Reading inside the lock means a second update, for example text size after
                // theme, copies a value that already holds the new theme.
                val current = _settings.value.copy(themeMode = themeMode)
                settingsRepository.saveSettings(current)
                // Published only after the save returns, so if saveSettings throws, the in-memory
                // value stays unchanged.
                _settings.value = current
            }
        }
    }

    fun updateTextSizeMultiplier(multiplier: Float) {
        viewModelScope.launch {
            saveMutex.withLock {
                val current = _settings.value.copy(textSizeMultiplier = multiplier)
                settingsRepository.saveSettings(current)
                _settings.value = current
            }
        }
    }

    fun updateNotificationPreference(enabled: Boolean) {
        viewModelScope.launch {
            saveMutex.withLock {
                val current = _settings.value.copy(notificationsEnabled = enabled)
                settingsRepository.saveSettings(current)
                _settings.value = current
            }
        }
    }

    fun updateAutoplayPreference(enabled: Boolean) {
        viewModelScope.launch {
            saveMutex.withLock {
                val current = _settings.value.copy(autoplayVideos = enabled)
                settingsRepository.saveSettings(current)
                _settings.value = current
            }
        }
    }
}
