/*
 * Holds one immutable snapshot of match screen state: separate loading flags per request, the
 * loaded lists, selection, paging and an error message.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel

import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.data.model.Pagination

/**
 * Every field has a default, so MatchUiState() is an empty idle state.
 */
data class MatchUiState(
  val isLoading: Boolean = false,
  val isLoadingMatch: Boolean = false,
  val isLoadingStreams: Boolean = false,
  val isLoadingRelated: Boolean = false,
  val matches: List<Match> = emptyList(),
  val selectedMatch: Match? = null,
  val relatedMatches: List<Match> = emptyList(),
  val pagination: Pagination? = null,
  val error: String? = null,
)
