/*
 * Models one sports match for kotlinx.serialization; nullable fields with defaults may be absent
 * from the input.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Match(
    val _id: String,
    val slug: String,
    val title: String,
    val description: String,
    val longDescription: String? = null,
    val sport: String,
    val time: String,
    val status: String,
    val thumbnail: String? = null,
    val streams: List<Stream>? = null,
    val teams: Teams,
    val tournament: Tournament? = null,
    val venue: Venue? = null,
    val predictions: Predictions? = null,
    val highlights: List<Highlight>? = null,
    val tags: List<String>? = null
) {
    /**
     * A getter with no backing field, so it reads _id and is left out of serialization.
     */
    val id: String get() = _id
}
