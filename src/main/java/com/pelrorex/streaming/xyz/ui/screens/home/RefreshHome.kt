/*
 * Refreshes match and blog data while toggling two shared flags: content is hidden and a
 * refreshing indicator is set, then both are restored after a short pause.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.runtime.MutableState
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogViewModel
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel
import kotlinx.coroutines.delay

internal suspend fun refreshHome(
    matchViewModel: MatchViewModel,
    blogViewModel: BlogViewModel,
    refreshing: MutableState<Boolean>,
    contentVisible: MutableState<Boolean>
) {
    refreshing.value = true
    contentVisible.value = false
    // The two refreshes run in order; an exception from either skips the flag reset below.
    matchViewModel.refreshAllData()
    blogViewModel.refreshAllData()
    // Keep the content hidden briefly before showing it again
    delay(300)
    contentVisible.value = true
    refreshing.value = false
}
