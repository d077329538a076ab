/*
 * Serializable tournament record: a required name with optional season, stage and importance, each
 * null by default.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Tournament(
    val name: String,
    val season: String? = null,
    val stage: String? = null,
    val importance: String? = null
)
