package com.pelrorex.streaming.xyz.ui.screens.splash

import androidx.compose.runtime.MutableState
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogUiState

internal class BlogDataLoadedObserver(
    private val isBlogDataLoaded: MutableState<Boolean>
) {
  // Marks blog data as loaded once featured loading has finished without an error
  suspend fun onBlogState(state: BlogUiState) {
    // Only featured loading is checked; other loading flags on the state do not hold back the
    // loaded flag, which is never reset once true.
    if (!state.isLoadingFeatured && state.errorMessage == null) {
      isBlogDataLoaded.value = true
    }
  }
}
