package com.pelrorex.streaming.xyz.ui.viewmodel

import com.pelrorex.streaming.xyz.data.model.AppVersion
import java.io.File

/**
 * Each state replaces the last in a single StateFlow, so a screen renders exactly one phase at a
 * time. Downloaded and ReadyToInstall carry the same file; ReadyToInstall differs only in handing
 * installation to the UI.
 */
sealed class UpdateState {
    /**
     * Idle state - No update activity
     */
    object Idle : UpdateState()
    
    /**
     * Checking state - Currently checking for updates
     */
    object Checking : UpdateState()
    
    /**
     * Update available state
     * @property version The version information
     */
    data class UpdateAvailable(val version: AppVersion) : UpdateState()
    
    /**
     * Required update available state
     * @property version The version information
     */
    data class RequiredUpdateAvailable(val version: AppVersion) : UpdateState()
    
    /**
     * Up to date state - No updates available
     */
    object UpToDate : UpdateState()
    
    /**
     * Downloading state - Currently downloading an update
     * @property progress Download progress
     */
    data class Downloading(val progress: Int) : UpdateState()
    
    /**
     * Downloaded state - Update downloaded and ready to install
     * @property file The downloaded file
     */
    data class Downloaded(val file: File) : UpdateState()
    
    /**
     * Ready to install state - File prepared and ready to install
     * @property file The file to install
     */
    data class ReadyToInstall(val file: File) : UpdateState()
    
    /**
     * Error state - Error during update check or download
     * @property exception The exception that occurred
     */
    data class Error(val exception: Throwable) : UpdateState()
}
