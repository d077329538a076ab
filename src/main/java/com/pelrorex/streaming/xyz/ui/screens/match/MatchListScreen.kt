/*
 * Shows a pull-to-refresh list of matches driven by the view model's UI state, with chips that
 * filter by sport and by status. The chosen filters live in remembered local variables. Each chip
 * tap toggles its own value and then asks the view model to reload with both current filters. The
 * list area shows one of four things: a spinner, an error with retry, an empty-list message, or
 * match cards. Tapping a card navigates to a detail route built from that match's slug.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.pelrorex.streaming.xyz.ui.components.ErrorMessage
import com.pelrorex.streaming.xyz.ui.components.MatchCard
import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MatchListScreen(
    navController: NavController,
    viewModel: MatchViewModel = hiltViewModel()
) {
    // collectAsState makes the screen recompose on every new state the view model emits. The
    // branches below read its isLoading, error and matches.
    val uiState by viewModel.uiState.collectAsState()
    // Null means no filter on that dimension. Sport and status are held separately, so one of each
    // can be active together, such as football plus live.
    var selectedSport by remember { mutableStateOf<String?>(null) }
    var selectedStatus by remember { mutableStateOf<String?>(null) }
    // This local flag, not uiState.isLoading, drives the swipe indicator. The two loading displays
    // can therefore differ.
    var isRefreshing by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The swipe state is built from isRefreshing, so flipping the flag in onRefresh shows or hides
    // the pull indicator.
    val pullRefreshState = rememberSwipeRefreshState(isRefreshing)
    
    // Zero content insets stop the scaffold from adding system-bar padding. innerPadding then
    // covers only the top app bar.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Matches") })
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            SwipeRefresh(
                state = pullRefreshState,
                onRefresh = {
                    coroutineScope.launch {
                        // The flag is set inside the launched coroutine, so the indicator stays up
                        // only until refreshAllData returns and the next line clears it.
                        isRefreshing = true
                        viewModel.refreshAllData()
                        isRefreshing = false
                    }
                }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                ) {
                    // Filters
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The two sport chips share one variable, so choosing one replaces the
                        // other. Tapping the selected chip clears it to null. The reload reads
                        // selectedSport after the assignment, so it gets the new value. For
                        // example, with cricket selected, tapping Cricket calls
                        // getAllMatches(selectedStatus, null).
                        FilterChip(
                            selected = selectedSport == "cricket",
                            onClick = {
                                selectedSport = if (selectedSport == "cricket") null else "cricket"
                                viewModel.getAllMatches(selectedStatus, selectedSport)
                            },
                            label = { Text("Cricket") }
                        )
                        
                        FilterChip(
                            selected = selectedSport == "football",
                            onClick = {
                                selectedSport = if (selectedSport == "football") null else "football"
                                viewModel.getAllMatches(selectedStatus, selectedSport)
                            },
                            label = { Text("Football") }
                        )
                        
                        // The status chips follow the same toggle pattern on their own variable,
                        // so changing status keeps the current sport filter.
                        FilterChip(
                            selected = selectedStatus == "live",
                            onClick = {
                                selectedStatus = if (selectedStatus == "live") null else "live"
                                viewModel.getAllMatches(selectedStatus, selectedSport)
                            },
                            label = { Text("Live") }
                        )
                        
                        FilterChip(
                            selected = selectedStatus == "upcoming",
                            onClick = {
                                selectedStatus = if (selectedStatus == "upcoming") null else "upcoming"
                                viewModel.getAllMatches(selectedStatus, selectedSport)
                            },
                            label = { Text("Upcoming") }
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Matches list
                    if (uiState.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    } else if (uiState.error != null) {
                        // The branch is entered only when error is non-null. The fallback text
                        // only satisfies the nullable type of the second read.
                        ErrorMessage(
                            message = uiState.error ?: "Something went wrong",
                            onRetry = { 
                                viewModel.getAllMatches(selectedStatus, selectedSport) 
                            }
                        )
                    } else if (uiState.matches.isEmpty()) {
                        // This message is reached only when not loading and no error is set, so an
                        // empty list here is a successful result.
                        Text(
                            text = "No matches available",
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    } else {
                        // The lazy list sits inside the column after the chips and spacer, so only
                        // the cards scroll while the filters stay fixed.
                        LazyColumn(
                            contentPadding = PaddingValues(vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Each card builds its own route from match.slug through
                            // Screen.MatchDetail.createRoute. The slug is the only value passed to
                            // the detail screen.
                            items(uiState.matches) { match ->
                                MatchCard(
                                    match = match,
                                    onClick = {
                                        navController.navigate(Screen.MatchDetail.createRoute(match.slug))
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
