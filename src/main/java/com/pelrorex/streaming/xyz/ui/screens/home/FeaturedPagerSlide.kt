/*
 * Shows the live match for one pager page as a featured slide that opens its detail route, built
 * from the slug, on tap.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.ui.navigation.Screen

@Composable
internal fun PagerScope.FeaturedPagerSlide(page: Int, liveMatches: List<Match>, navController: NavController) {
    // Throws if page falls outside liveMatches.
    val match = liveMatches[page]
    FeaturedMatchSlide(
        match = match,
        onClick = { navController.navigate(Screen.MatchDetail.createRoute(match.slug)) }
    )
}
