package com.pelrorex.streaming.xyz.data.model

import kotlinx.serialization.Serializable

// Wrapper to match JSON structure { "success": true, "blogs": [...], "pagination": {...} }
@Serializable
data class BlogResponse(
    val success: Boolean,
    val blogs: List<Blog>,
    val pagination: Pagination? = null
)
