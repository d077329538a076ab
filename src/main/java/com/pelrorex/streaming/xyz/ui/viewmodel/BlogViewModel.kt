/*
 * Holds the blog screen's state in one StateFlow and fills it from BlogRepository. Each loader
 * launches a coroutine in viewModelScope, sets its own loading flag, collects the repository Flow
 * of Result values and folds each one into a copy of the state. Construction starts the latest and
 * featured loads, and refreshAllData clears the repository cache before rerunning the loaders with
 * forceRefresh. All loaders share one errorMessage field, so a later success in any section clears
 * an error set by another.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.streaming.xyz.data.repository.BlogRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlogViewModel @Inject constructor(
    private val blogRepository: BlogRepository
) : ViewModel() {

    /**
     * Every write goes through update, which retries its copy on contention, so coroutines running
     * at the same time each keep the other loaders' fields instead of overwriting them with a
     * stale snapshot.
     */
    internal val _uiState = MutableStateFlow(BlogUiState())
    /**
     * Read-only view of the same state for collectors outside the ViewModel.
     */
    val uiState: StateFlow<BlogUiState> = _uiState.asStateFlow()

    /**
     * The two loads run as separate coroutines, so either may finish first, and each touches only
     * its own loading flag and list.
     */
    init {
        getLatestBlogs()
        getFeaturedBlogs()
    }

    /**
     * Writes the same isLoadingBlogs, blogs and pagination fields as getBlogsByCategory, so when
     * both run, the one whose result arrives last decides what is shown.
     */
    fun getBlogs(page: Int? = null, limit: Int? = null, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingBlogs = true) }
            
            // collect runs until the repository Flow completes, and each emitted Result is applied
            // in turn, so a Flow that emits twice updates the state twice.
            blogRepository.getBlogs(page, limit, forceRefresh).collect { result ->
                result.fold(
                    onSuccess = { blogResponse ->
                        _uiState.update { 
                            // On success the list and pagination are replaced as a whole and any
                            // earlier error is cleared.
                            it.copy(
                                isLoadingBlogs = false,
                                blogs = blogResponse.blogs,
                                pagination = blogResponse.pagination,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            // On failure the previous blogs and pagination stay in place, and a
                            // Throwable with a null message leaves errorMessage null.
                            it.copy(
                                isLoadingBlogs = false,
                                errorMessage = error.message
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Get blog by slug
     */
    fun getBlogBySlug(slug: String, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // Uses its own isLoadingBlog flag, so a single-post load never hides or shows the list
            // spinners.
            _uiState.update { it.copy(isLoadingBlog = true) }
            
            blogRepository.getBlogBySlug(slug, forceRefresh).collect { result ->
                result.fold(
                    onSuccess = { blog ->
                        _uiState.update { 
                            // Replaces selectedBlog; refreshAllData later reads its slug to reload
                            // the same post.
                            it.copy(
                                isLoadingBlog = false,
                                selectedBlog = blog,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            // selectedBlog keeps the previously loaded post when this fetch fails.
                            it.copy(
                                isLoadingBlog = false,
                                errorMessage = error.message
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Get blogs by category
     */
    fun getBlogsByCategory(category: String, page: Int? = null, limit: Int? = null, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // Shares the list fields with getBlogs, so category results replace whatever list was
            // shown before.
            _uiState.update { it.copy(isLoadingBlogs = true) }
            
            blogRepository.getBlogsByCategory(category, page, limit, forceRefresh).collect { result ->
                result.fold(
                    onSuccess = { blogResponse ->
                        _uiState.update { 
                            it.copy(
                                isLoadingBlogs = false,
                                blogs = blogResponse.blogs,
                                pagination = blogResponse.pagination,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            it.copy(
                                isLoadingBlogs = false,
                                errorMessage = error.message
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Get featured blogs
     */
    fun getFeaturedBlogs(limit: Int? = 2, forceRefresh: Boolean = false) {
        // Defaults to 2 items; pagination is not stored for this section.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingFeatured = true) }
            
            blogRepository.getFeaturedBlogs(limit, forceRefresh).collect { result ->
                result.fold(
                    onSuccess = { blogResponse ->
                        _uiState.update { 
                            // Only featuredBlogs changes, so the main list and its pagination are
                            // untouched.
                            it.copy(
                                isLoadingFeatured = false,
                                featuredBlogs = blogResponse.blogs,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            it.copy(
                                isLoadingFeatured = false,
                                errorMessage = error.message
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Get latest blogs
     */
    fun getLatestBlogs(limit: Int? = 6, forceRefresh: Boolean = false) {
        // Defaults to 6 items and, like the featured loader, keeps no pagination.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingLatest = true) }
            
            blogRepository.getLatestBlogs(limit, forceRefresh).collect { result ->
                result.fold(
                    onSuccess = { blogResponse ->
                        _uiState.update { 
                            it.copy(
                                isLoadingLatest = false,
                                latestBlogs = blogResponse.blogs,
                                errorMessage = null
                            )
                        }
                    },
                    onFailure = { error ->
                        _uiState.update { 
                            it.copy(
                                isLoadingLatest = false,
                                errorMessage = error.message
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Refresh all blog data
     */
    fun refreshAllData() {
        // Runs synchronously before any of the launches below, so every reload starts after the
        // cache is cleared.
        blogRepository.invalidateCache()
        // Passes no page, limit or category, so a category view or a later page is reloaded as the
        // default unfiltered list.
        getBlogs(forceRefresh = true)
        
        // Refresh selected blog if any
        uiState.value.selectedBlog?.let { blog ->
            getBlogBySlug(blog.slug, forceRefresh = true)
        }
        
        // Refresh other sections
        getFeaturedBlogs(forceRefresh = true)
        // Each call only launches a coroutine, so refreshAllData returns at once while the reloads
        // finish in any order.
        getLatestBlogs(forceRefresh = true)
    }
}
