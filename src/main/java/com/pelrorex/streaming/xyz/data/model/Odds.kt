/*
 * Serializable odds: home and away prices are required, while draw is null when absent.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Odds(
    val home: Double,
    val draw: Double? = null,
    val away: Double
)
