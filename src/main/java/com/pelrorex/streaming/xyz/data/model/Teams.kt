/*
 * Holds both sides of a match; names are required, while flags, scores and stats default to null.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx decoding accept input that lacks those keys.
 */
@Serializable
data class Teams(
    val home: String,
    val away: String,
    val homeFlag: String? = null,
    val awayFlag: String? = null,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val homeStats: TeamStats? = null,  // Stats (optional)
    val awayStats: TeamStats? = null
)
