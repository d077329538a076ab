/*
 * Assembles the home screen from two view models' state flows and a few remembered values. Live
 * matches are worked out again on each recomposition by filtering all matches on status "live";
 * that list sizes the pager and feeds the live section. The selected sport, a content-visibility
 * flag and a refresh flag are remembered here. A sport change reloads matches through a snapshot
 * flow, and a pull to refresh runs refreshHome in a coroutine bound to this composition. The
 * scrolling body goes to HomeScreenColumnContent, which receives the State holders themselves
 * rather than their values.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.pelrorex.streaming.xyz.R
import com.pelrorex.streaming.xyz.data.model.Match
import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogViewModel
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Home: the live pager, the sport filter (which reloads the matches for that sport), the live,
 * upcoming and recent sections and the featured articles; pull to refresh reloads everything.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavController,
    matchViewModel: MatchViewModel = hiltViewModel(),
    blogViewModel: BlogViewModel = hiltViewModel()
) {
    // The State objects are kept so the column content can read them where it draws. Reading
    // matchUiState.value below also makes this function recompose on every match state change.
    val matchUiState = matchViewModel.uiState.collectAsState()
    val blogUiState = blogViewModel.uiState.collectAsState()
    // The comparison ignores case, so "LIVE" and "Live" both count. For example, 10 matches of
    // which 3 are live give a 3-page pager.
    val liveMatches = matchUiState.value.matches.filter { it.status.equals("live", ignoreCase = true) }
    // pageCount is given as a lambda, so the page count follows the live list's current size
    // rather than a number fixed at first composition.
    val pagerState = rememberPagerState(pageCount = { liveMatches.size })
    // null means no sport filter, which is also the value getAllMatches receives when a filter is
    // cleared.
    val selectedSport = remember { mutableStateOf<String?>(null) }
    val contentVisible = remember { mutableStateOf(false) }
    val refreshing = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Set only after the first composition, so the column content sees the flag go from false to
    // true after its first frame.
    LaunchedEffect(Unit) { contentVisible.value = true }
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value at once; drop(1) skips that initial null, so
        // opening the screen does not reload matches. Later selections each call getAllMatches
        // with the new sport or null. Picking the same sport again emits nothing, because
        // snapshotFlow emits only changed values.
        snapshotFlow { selectedSport.value }.drop(1).collect { matchViewModel.getAllMatches(sport = it) }
    }

    // The swipe indicator follows the refreshing flag. refreshHome gets the view models and the
    // refreshing and visibility holders, and it runs in coroutineScope, which is cancelled when
    // HomeScreen leaves composition.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Bold) },
                actions = {
                    TextButton(onClick = { navController.navigate(Screen.Matches.route) }, content = BrowseMatchesButtonContent)
                    IconButton(onClick = { navController.navigate(Screen.Blogs.route) }, content = BlogsButtonIcon)
                }
            )
        }
    ) { innerPadding ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing.value),
            onRefresh = {
                coroutineScope.launch { refreshHome(matchViewModel, blogViewModel, refreshing, contentVisible) }
            },
            modifier = Modifier.padding(innerPadding)
        ) {
            // The scroll state is remembered inside SwipeRefresh's content, so the scroll position
            // lasts only as long as that content stays composed.
            HomeScreenColumnContent(
                scrollState = rememberScrollState(),
                contentVisible = contentVisible,
                liveMatches = liveMatches,
                pagerState = pagerState,
                navController = navController,
                selectedSport = selectedSport,
                matchUiState = matchUiState,
                blogUiState = blogUiState
            )
        }
    }
}

/** A pager over the live matches, one featured slide each. */
@Composable
internal fun HomeScreenLiveSection(liveMatches: List<Match>, pagerState: PagerState, navController: NavController) {
    // With no live match the pager is not composed at all and only the note shows. pagerState is
    // then left with zero pages.
    if (liveMatches.isEmpty()) {
        Text(
            text = "No live matches right now",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    } else {
        // The side padding lets neighbouring slides show at the edges. Each page index is resolved
        // against liveMatches by FeaturedPagerSlide, which also receives navController for taps.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 12.dp
        ) { page ->
            FeaturedPagerSlide(page, liveMatches, navController)
        }
    }
}
