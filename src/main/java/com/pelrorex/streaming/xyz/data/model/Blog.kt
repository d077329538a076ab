package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

/**
 * A blog article; like Match, the serialized key is "_id" and id reads it under a plain name.
 */
@Serializable
data class Blog(
    val _id: String,
    val slug: String,
    val title: String,
    val excerpt: String? = null,
    val content: String = "",
    val image: String? = null,
    val category: String? = null
) {
    val id: String get() = _id
}
