/*
 * Shows the matches whose status is live in a section card titled LIVE NOW with a fixed title
 * tint. Tapping a match navigates to that match's detail route, built from its slug. The see-all
 * action navigates to the full matches screen.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchUiState

@Composable
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun AnimatedVisibilityScope.LiveMatchesSection(
    matchUiState: State<MatchUiState>,
    navController: NavController
) {
    // The status comparison ignores case, so "Live" and "LIVE" both pass. The filter reruns on
    // each recomposition because it reads the current state value.
    val liveMatches = matchUiState.value.matches.filter {
        it.status.equals("live", ignoreCase = true)
    }
    
    // The loading flag is taken from the whole UI state, not from the filtered list, so the card
    // can show loading even while liveMatches is empty.
    MatchesSectionCard(
        title = "LIVE NOW",
        matches = liveMatches,
        onMatchClick = { slug ->
            navController.navigate(Screen.MatchDetail.createRoute(slug))
        },
        onSeeAllClick = {
            navController.navigate(Screen.Matches.route)
        },
        isLoading = matchUiState.value.isLoading,
        titleTint = Color(0xFFE53935),
    )
}
