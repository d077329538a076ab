/*
 * Shows the matches whose status is upcoming in a section card titled UPCOMING MATCHES with a
 * fixed title tint. Tapping a match opens its detail route by slug, and see-all navigates to the
 * matches screen.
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
internal fun AnimatedVisibilityScope.UpcomingMatchesSection(
    matchUiState: State<MatchUiState>,
    navController: NavController
) {
    // The status check ignores case. A match whose status differs in spelling, not just casing,
    // falls out of this section and every other section.
    val upcomingMatches = matchUiState.value.matches.filter {
        it.status.equals("upcoming", ignoreCase = true)
    }
    
    // The click lambdas capture navController, so navigation uses the controller passed in on the
    // latest composition.
    MatchesSectionCard(
        title = "UPCOMING MATCHES",
        matches = upcomingMatches,
        onMatchClick = { slug ->
            navController.navigate(Screen.MatchDetail.createRoute(slug))
        },
        onSeeAllClick = {
            navController.navigate(Screen.Matches.route)
        },
        isLoading = matchUiState.value.isLoading,
        titleTint = Color(0xFF43A047),
    )
}
