/*
 * Serializable wrapper around one required match; decoding fails if the match field is absent.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchDetailResponse(
    val match: Match
)
