/*
 * Serializable ad slot record holding its id, name, code string and enabled flag.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdSlot(
    val id: String,
    val name: String,
    val code: String,
    val enabled: Boolean
)
