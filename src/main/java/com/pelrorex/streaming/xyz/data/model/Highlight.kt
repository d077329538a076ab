/*
 * Holds a title and its content; both strings must be present when decoded.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Highlight(
    val title: String,
    val content: String
)
