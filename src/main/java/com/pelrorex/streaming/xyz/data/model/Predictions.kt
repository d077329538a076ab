/*
 * Serializable holder of prediction fields, each null when absent from input.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Predictions(
    val favorite: String? = null,
    val odds: Odds? = null,
    val analysis: String? = null
)
