/*
 * Exposes match data to the UI as a single `MatchUiState` held in a `StateFlow` that is fed by
 * `MatchRepository` flows of `Result` values. Each public loader launches a coroutine in
 * `viewModelScope` and sets its own loading flag. It then collects the repository flow and folds
 * each `Result` into the state: success stores the new data and clears `error`, while failure
 * clears the flag and stores the message but keeps the earlier data. Every loader writes the same
 * `error` field, so the most recent write is what the UI sees. `getRelatedMatches` depends on
 * `selectedMatch`, and `refreshAllData` invalidates the repository cache before it reissues the
 * list and selected-match loads.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.streaming.xyz.data.repository.MatchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel through constructor injection, so the repository instance comes from
 * the dependency graph.
 */
@HiltViewModel
class MatchViewModel @Inject constructor(
    private val matchRepository: MatchRepository
) : ViewModel() {
    
    /**
     * Only this class writes the state, always through `update`, which reapplies the lambda if
     * another coroutine changed the value in the meantime, so concurrent loaders never lose each
     * other's fields.
     */
    private val _uiState = MutableStateFlow(MatchUiState())
    /**
     * Read-only view for the UI, so callers cannot write the state directly.
     */
    val uiState: StateFlow<MatchUiState> = _uiState.asStateFlow()
    
    /**
     * Creating the ViewModel triggers the first list load with no filters and `forceRefresh` left
     * false, so the repository decides whether cached data is used.
     */
    init {
        // Load matches on startup
        getAllMatches()
    }
    
    /**
     * Get all matches with optional filters
     */
    fun getAllMatches(
        status: String? = null,
        sport: String? = null,
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ) {
        // A new coroutine is started per call and earlier ones are not cancelled, so overlapping
        // calls each write `matches`, and the last emission to arrive wins.
        viewModelScope.launch {
            // `isLoading` is shared with `getMatchesBySport`, so either loader finishing clears
            // the spinner for both.
            _uiState.update { it.copy(isLoading = true) }
            
            // The block runs once for each `Result` the repository flow emits, and the coroutine
            // stays alive until that flow completes.
            matchRepository.getAllMatches(status, sport, page, limit, forceRefresh)
                .collect { result ->
                    result.fold(
                        onSuccess = { matchResponse ->
                            _uiState.update { 
                                // The list and pagination are replaced, not appended, so loading
                                // page 2 shows only page 2's matches.
                                it.copy(
                                    isLoading = false, 
                                    matches = matchResponse.matches,
                                    pagination = matchResponse.pagination,
                                    error = null
                                ) 
                            }
                        },
                        onFailure = { error ->
                            _uiState.update { 
                                // The previous `matches` and `pagination` are kept, so the screen
                                // can still show the last good list next to the error.
                                it.copy(isLoading = false, error = error.message) 
                            }
                        }
                    )
                }
        }
    }
    
    /**
     * Get a single match by slug
     */
    fun getMatchBySlug(slug: String, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // A separate flag from `isLoading`, so loading one match does not disturb the list's
            // spinner.
            _uiState.update { it.copy(isLoadingMatch = true) }
            
            matchRepository.getMatchBySlug(slug, forceRefresh)
                .collect { result ->
                    result.fold(
                        onSuccess = { match ->
                            _uiState.update { 
                                // `selectedMatch` is also read by `getRelatedMatches` and
                                // `refreshAllData`, so this write decides which match they act on.
                                it.copy(
                                    isLoadingMatch = false, 
                                    selectedMatch = match,
                                    error = null
                                ) 
                            }
                        },
                        onFailure = { error ->
                            _uiState.update { 
                                it.copy(isLoadingMatch = false, error = error.message) 
                            }
                        }
                    )
                }
        }
    }
    
    /**
     * Get matches by sport
     */
    fun getMatchesBySport(
        sport: String,
        page: Int? = null,
        limit: Int? = null,
        forceRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            // This writes the same `isLoading`, `matches` and `pagination` fields as
            // `getAllMatches`, so a sport list overwrites the full list.
            _uiState.update { it.copy(isLoading = true) }
            
            matchRepository.getMatchesBySport(sport, page, limit, forceRefresh)
                .collect { result ->
                    result.fold(
                        onSuccess = { matchResponse ->
                            _uiState.update { 
                                it.copy(
                                    isLoading = false, 
                                    matches = matchResponse.matches,
                                    pagination = matchResponse.pagination,
                                    error = null
                                ) 
                            }
                        },
                        onFailure = { error ->
                            _uiState.update { 
                                it.copy(isLoading = false, error = error.message) 
                            }
                        }
                    )
                }
        }
    }
    
    /**
     * Refresh stream data for a specific match
     */
    fun getMatchStreams(slug: String, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // Unlike the other loaders, this clears `error` before the request, so an old message
            // does not linger while streams load.
            _uiState.update { it.copy(isLoadingStreams = true, error = null) }
            
            matchRepository.getMatchStreams(slug, forceRefresh)
                .collect { result ->
                    result.fold(
                        onSuccess = { match ->
                            _uiState.update { 
                                // A successful stream load returns a whole match that replaces
                                // `selectedMatch`, including when the stored match came from
                                // `getMatchBySlug`.
                                it.copy(
                                    isLoadingStreams = false, 
                                    selectedMatch = match,
                                    error = null
                                ) 
                            }
                        },
                        onFailure = { error ->
                            // Check if it's a stream parsing error
                            val errorMessage = when {
                                // The two branches are chosen by substring tests on the error text
                                // and give the same message; for example, a message containing
                                // "missing at path" shows the generic unavailable text instead of
                                // the raw one.
                                error.message?.contains("missing at path") == true -> {
                                    "The stream data is currently unavailable. This could be a temporary issue with the stream source."
                                }
                                error.message?.contains("match' is required") == true -> {
                                    "The stream data is currently unavailable. This could be a temporary issue with the stream source."
                                }
                                else -> {
                                    // A failure with a null message falls back to a fixed text, so
                                    // `error` is never null on this path.
                                    error.message ?: "Unknown error occurred"
                                }
                            }
                            
                            _uiState.update { 
                                // `selectedMatch` is left untouched here, so the previously loaded
                                // match stays visible.
                                it.copy(
                                    isLoadingStreams = false, 
                                    error = errorMessage
                                ) 
                            }
                            
                            // If we get a match required error, try to fetch the match data
                            if (error.message?.contains("match' is required") == true) {
                                // This starts a separate coroutine and does not wait for it. If
                                // that lookup succeeds, it sets `error` to null and removes the
                                // message written just above.
                                getMatchBySlug(slug, forceRefresh = true)
                            }
                        }
                    )
                }
        }
    }
    
    /**
     * Get related matches
     */
    fun getRelatedMatches(slug: String, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // The flag is cleared on every path where a match is known or the lookup fails. If the
            // repository flow completes without emitting, it stays true.
            _uiState.update { it.copy(isLoadingRelated = true) }
            
            // First get the match to extract matchId and sport
            if (uiState.value.selectedMatch == null || uiState.value.selectedMatch?.slug != slug) {
                // If we don't have the match data or it's a different match, fetch it
                matchRepository.getMatchBySlug(slug, forceRefresh)
                    .collect { matchResult ->
                        matchResult.fold(
                            onSuccess = { 
                                fetchRelatedMatches(it.id, it.sport, forceRefresh)
                            },
                            onFailure = { error ->
                                _uiState.update { 
                                    // When the match lookup fails, `fetchRelatedMatches` is never
                                    // reached, so the loading flag has to be cleared here.
                                    it.copy(
                                        isLoadingRelated = false, 
                                        error = error.message
                                    ) 
                                }
                            }
                        )
                    }
            } else {
                // We already have the match data, extract what we need
                val match = uiState.value.selectedMatch
                // This reuses the stored id and sport without another lookup; `let` only satisfies
                // the nullable type, since the branch already checked for null.
                match?.let { fetchRelatedMatches(it.id, it.sport, forceRefresh) }
            }
        }
    }
    
    /**
     * This launches a separate coroutine, so the caller's collect goes on without waiting. Only
     * this path sets `isLoadingRelated` back to false after a successful lookup.
     */
    private fun fetchRelatedMatches(matchId: String, sport: String, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // The related query is keyed by the match id and sport rather than by the slug the
            // caller passed.
            matchRepository.getRelatedMatches(matchId, sport, forceRefresh)
                .collect { result ->
                    result.fold(
                        onSuccess = { matchResponse ->
                            _uiState.update { 
                                // The related list is replaced as a whole and `error` is cleared,
                                // which can also erase a message set by another loader.
                                it.copy(
                                    isLoadingRelated = false, 
                                    relatedMatches = matchResponse.matches,
                                    error = null
                                ) 
                            }
                        },
                        onFailure = { error ->
                            _uiState.update { 
                                it.copy(
                                    isLoadingRelated = false, 
                                    error = error.message
                                ) 
                            }
                        }
                    )
                }
        }
    }
    
    /**
     * Manual refresh to force data reload
     */
    fun refreshAllData() {
        // Invalidate cache before refreshing
        matchRepository.invalidateCache()
        
        // Get all matches with force refresh
        getAllMatches(forceRefresh = true)
        
        // Refresh selected match if available
        val currentMatch = uiState.value.selectedMatch
        // `currentMatch` is read after the list load has been launched. That load never touches
        // `selectedMatch`, so this still sees the match that was selected before the refresh.
        if (currentMatch != null) {
            // This and the next call run as independent coroutines and both write `selectedMatch`,
            // so whichever finishes last decides the stored match.
            getMatchBySlug(currentMatch.slug, forceRefresh = true)
            getMatchStreams(currentMatch.slug, forceRefresh = true)
            
            // Refresh related matches. `currentMatch` is the selected match, so its slug matches
            // when this coroutine checks the state. The stored match is then reused instead of
            // being fetched again.
            getRelatedMatches(currentMatch.slug, forceRefresh = true)
        }
    }
}
