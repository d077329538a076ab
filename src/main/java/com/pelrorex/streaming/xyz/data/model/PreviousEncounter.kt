/*
 * Serializable past-match record; all three string fields are required when decoding.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PreviousEncounter(
    val date: String,
    val result: String,
    val venue: String
)
