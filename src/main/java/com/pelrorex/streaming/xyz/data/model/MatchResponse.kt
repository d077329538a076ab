/*
 * Serializable wrapper pairing a list of matches with pagination, which defaults to null when
 * absent.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchResponse(
    val matches: List<Match>,
    val pagination: Pagination? = null
)
