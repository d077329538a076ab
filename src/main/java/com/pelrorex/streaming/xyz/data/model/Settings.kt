/*
 * Serializable settings record; _id, type and data must all be present.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val _id: String,
    val type: String,
    val data: SettingsData
)
