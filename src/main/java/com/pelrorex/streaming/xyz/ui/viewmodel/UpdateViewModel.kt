/*
 * Runs the app-update flow for the UI and reports every step through one UpdateState stream.
 * Creating it reads the installed version and starts a check right away. A successful check stores
 * the fetched version in latestVersion, which downloadUpdate needs, and download progress goes
 * into the same stream. installUpdate acts only once that stream holds Downloaded, so calls must
 * go check, then download, then install.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.streaming.xyz.data.model.AppVersion
import com.pelrorex.streaming.xyz.data.repository.UpdateDownloadState
import com.pelrorex.streaming.xyz.data.repository.UpdateRepository
import com.pelrorex.streaming.xyz.data.repository.Version
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * ViewModel for managing app updates
 */
@HiltViewModel
class UpdateViewModel @Inject constructor(
    private val updateRepository: UpdateRepository
) : ViewModel() {

    // Current update state
    private val _updateState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    /**
     * Read-only view for observers; only this class writes through _updateState.
     */
    val updateState: StateFlow<UpdateState> = _updateState
    
    // Version information
    private val _currentVersion = MutableStateFlow(Version(0, ""))
    val currentVersion: StateFlow<Version> = _currentVersion
    
    // Latest version information
    private var latestVersion: AppVersion? = null
    
    init {
        // This runs before the first check so that version comparisons read the installed code and
        // not this initial placeholder.
        _currentVersion.value = updateRepository.getCurrentVersion()
        checkForUpdates()
    }
    
    /**
     * Check for available updates
     */
    fun checkForUpdates() {
        viewModelScope.launch {
            _updateState.value = UpdateState.Checking
            
            updateRepository.checkForUpdates()
                .catch { exception ->
                    _updateState.value = UpdateState.Error(exception)
                }
                .collect { result ->
                    result.fold(
                        onSuccess = { version ->
                            latestVersion = version
                            if (version.requiresUpdate(_currentVersion.value.code)) {
                                // Required is tested before optional, so a version that passes
                                // both checks is reported as required.
                                _updateState.value = UpdateState.RequiredUpdateAvailable(version)
                            } else if (version.hasUpdate(_currentVersion.value.code)) {
                                _updateState.value = UpdateState.UpdateAvailable(version)
                            } else {
                                _updateState.value = UpdateState.UpToDate
                            }
                        },
                        onFailure = { exception ->
                            _updateState.value = UpdateState.Error(exception)
                        }
                    )
                }
        }
    }
    
    /**
     * Download the available update
     */
    fun downloadUpdate() {
        // If no check has succeeded yet, this returns without changing state.
        val version = latestVersion ?: return
        
        viewModelScope.launch {
            // Each repository download state maps to exactly one UpdateState, so progress replaces
            // the Available state in the same stream.
            updateRepository.downloadUpdate(version.updateUrl)
                .collect { downloadState ->
                    _updateState.value = when (downloadState) {
                        is UpdateDownloadState.Downloading -> UpdateState.Downloading(downloadState.progress)
                        is UpdateDownloadState.Downloaded -> UpdateState.Downloaded(downloadState.file)
                        is UpdateDownloadState.Error -> UpdateState.Error(downloadState.exception)
                    }
                }
        }
    }
    
    /**
     * Install the downloaded update
     */
    fun installUpdate(autoInstall: Boolean = false) {
        val currentState = _updateState.value
        
        // In any other state the call does nothing.
        if (currentState is UpdateState.Downloaded) {
            // With autoInstall the state stays Downloaded; otherwise ReadyToInstall tells the UI
            // to start the install itself.
            if (autoInstall) {
                // Attempt automatic installation
                updateRepository.installUpdate(currentState.file)
            } else {
                // Set state for UI to handle
                _updateState.value = UpdateState.ReadyToInstall(currentState.file)
            }
        }
    }
    
    /**
     * Dismiss the update notification
     */
    fun dismissUpdate() {
        // Required updates cannot be dismissed. Every other state goes to Idle, but a running
        // download keeps collecting and its next emission overwrites Idle.
        if (_updateState.value !is UpdateState.RequiredUpdateAvailable) {
            _updateState.value = UpdateState.Idle
        }
    }
}
