package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponse(
    val settings: Settings
)
