/*
 * Serializable venue record: a required name plus optional location, capacity, image and
 * description, each defaulting to null.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * Capacity is held as a String, not a number.
 */
@Serializable
data class Venue(
    val name: String,
    val location: String? = null,
    val capacity: String? = null,
    val image: String? = null,
    val description: String? = null
)
