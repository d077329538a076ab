package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * One way to watch a match: its name and the url that the player loads.
 */
@Serializable
data class Stream(
    val name: String,
    val url: String
)
