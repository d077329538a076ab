/*
 * Shows the matches whose status is completed in a section card titled RECENT RESULTS with a fixed
 * grey-toned tint. Tapping a match opens its detail route by slug, and see-all opens the matches
 * screen.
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
internal fun AnimatedVisibilityScope.RecentResultsSection(
    matchUiState: State<MatchUiState>,
    navController: NavController
) {
    // The match is case-insensitive, so any casing of "completed" is included. Every other status,
    // such as live or upcoming, is left out of this card.
    val completedMatches = matchUiState.value.matches.filter {
        it.status.equals("completed", ignoreCase = true)
    }
    
    // isLoading reflects the whole match state, so this card shares its loading flag with the
    // other match sections.
    MatchesSectionCard(
        title = "RECENT RESULTS",
        matches = completedMatches,
        onMatchClick = { slug ->
            navController.navigate(Screen.MatchDetail.createRoute(slug))
        },
        onSeeAllClick = {
            navController.navigate(Screen.Matches.route)
        },
        isLoading = matchUiState.value.isLoading,
        titleTint = Color(0xFF757575),
    )
}
