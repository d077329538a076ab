/*
 * Builds the home screen's scrolling column, stacking a live-match pager section, a sport filter
 * card, the live, upcoming and recent-result match sections, and featured blogs, with 24 dp gaps
 * between them. Each section sits in its own AnimatedVisibility tied to the one contentVisible
 * flag, so flipping that flag shows or hides all six together, each with its own enter motion. The
 * match and blog UI states are passed on as State objects and are not read here. The navigation
 * controller goes to every section except the filter card, which gets only selectedSport.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogUiState
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchUiState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreenColumnContent(
  scrollState: ScrollState,
  contentVisible: MutableState<Boolean>,
  liveMatches: List<Match>,
  pagerState: PagerState,
  navController: NavController,
  selectedSport: MutableState<String?>,
  matchUiState: State<MatchUiState>,
  blogUiState: State<BlogUiState>
) {
  // Scrolling uses the caller's scrollState, so the caller owns the scroll position and can read
  // or restore it.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(scrollState),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start
  ) {
    AnimatedVisibility(
      visible = contentVisible.value,
      enter = fadeIn() + slideInVertically(spring(0.5f)) { -40 },
      exit = fadeOut()
    ) {
      HomeScreenLiveSection(
        liveMatches = liveMatches,
        pagerState = pagerState,
        navController = navController
      )
    }
    AnimatedVisibility(
      visible = contentVisible.value,
      enter = fadeIn() + slideInVertically(spring(0.5f)) { 40 }
    ) {
      SportFilterCard(selectedSport = selectedSport)
    }
    // This and the three sections after it only fade in, using the same 0.5-damping spring and no
    // slide.
    androidx.compose.animation.AnimatedVisibility(
      visible = contentVisible.value,
      enter = androidx.compose.animation.fadeIn(spring(0.5f))
    ) {
      LiveMatchesSection(
        matchUiState = matchUiState,
        navController = navController
      )
    }
    androidx.compose.animation.AnimatedVisibility(
      visible = contentVisible.value,
      enter = androidx.compose.animation.fadeIn(spring(0.5f))
    ) {
      UpcomingMatchesSection(
        matchUiState = matchUiState,
        navController = navController
      )
    }
    androidx.compose.animation.AnimatedVisibility(
      visible = contentVisible.value,
      enter = androidx.compose.animation.fadeIn(spring(0.5f))
    ) {
      RecentResultsSection(
        matchUiState = matchUiState,
        navController = navController
      )
    }
    androidx.compose.animation.AnimatedVisibility(
      visible = contentVisible.value,
      enter = androidx.compose.animation.fadeIn(spring(0.5f))
    ) {
      FeaturedBlogsContent(
        navController = navController,
        blogUiState = blogUiState
      )
    }
  }
}
