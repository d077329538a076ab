package com.pelrorex.streaming.xyz.ui.screens.splash

import androidx.compose.runtime.MutableState
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchUiState

internal class MatchDataLoadedObserver(
    private val isMatchDataLoaded: MutableState<Boolean>
) {
  // Marks match data as loaded once loading has finished without an error
  suspend fun onMatchState(state: MatchUiState) {
    // The flag is only ever set to true, never back to false, so a later loading or error state
    // cannot hide data already marked loaded.
    if (!state.isLoading && state.error == null) {
      isMatchDataLoaded.value = true
    }
  }
}
