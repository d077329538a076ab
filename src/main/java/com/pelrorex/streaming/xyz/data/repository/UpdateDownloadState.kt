package com.pelrorex.streaming.xyz.data.repository

import java.io.File

/**
 * Sealed class representing the states of an update download
 */
sealed class UpdateDownloadState {
    /**
     * Progress is passed through as given; no range is enforced here.
     */
    data class Downloading(val progress: Int) : UpdateDownloadState()
    data class Downloaded(val file: File) : UpdateDownloadState()
    /**
     * Carries the failure so collectors can report it.
     */
    data class Error(val exception: Exception) : UpdateDownloadState()
}
