/*
 * Decodes a single-blog reply: a success flag and one required Blog.
 */
package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BlogDetailResponse(
    val success: Boolean,
    val blog: Blog
)
