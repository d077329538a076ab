/*
 * Serializable player record where name and role are required, while id, image and stats may be
 * absent.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyPlayer(
    val id: String? = null,
    val name: String,
    val role: String,
    val image: String? = null,
    val stats: String? = null
)
