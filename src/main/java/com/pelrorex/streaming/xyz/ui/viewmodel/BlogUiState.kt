/*
 * Holds one immutable snapshot of blog screen state, giving each of four content areas its own
 * loading flag, plus paging and an optional error message.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import com.pelrorex.streaming.xyz.data.model.Blog
import com.pelrorex.streaming.xyz.data.model.Pagination

/**
 * Defaults give the idle state: nothing loading, empty lists, and no selection, pagination or
 * error.
 */
data class BlogUiState(
    val isLoadingBlogs: Boolean = false,
    val isLoadingBlog: Boolean = false,
    val isLoadingFeatured: Boolean = false,
    val isLoadingLatest: Boolean = false,
    val blogs: List<Blog> = emptyList(),
    val selectedBlog: Blog? = null,
    val featuredBlogs: List<Blog> = emptyList(),
    val latestBlogs: List<Blog> = emptyList(),
    val pagination: Pagination? = null,
    val errorMessage: String? = null
)
