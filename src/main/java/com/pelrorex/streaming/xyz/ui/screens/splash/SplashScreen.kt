/*
 * Holds the splash until both the match and the blog view models report loaded data, then replaces
 * itself with Home. Two collectors each feed one flag through MatchDataLoadedObserver and
 * BlogDataLoadedObserver. A third effect keyed on both flags makes the navigation decision each
 * time either flag changes.
 */
package com.pelrorex.streaming.xyz.ui.screens.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.R
import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogViewModel
import com.pelrorex.streaming.xyz.ui.viewmodel.MatchViewModel

/**
 * Shows the logo while matches and featured blogs load, then opens Home and drops the splash from
 * the back stack, unless another screen has been opened over it.
 */
@Composable
fun SplashScreen(
    navController: NavController,
    matchViewModel: MatchViewModel = hiltViewModel(),
    blogViewModel: BlogViewModel = hiltViewModel()
) {
    val isMatchDataLoaded = remember { mutableStateOf(false) }
    val isBlogDataLoaded = remember { mutableStateOf(false) }
    val captionVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { captionVisible.value = true }
    // Collection lasts for as long as this view model instance and the composition stay. What
    // counts as loaded is up to the observer, which sets the flag holder it was given.
    LaunchedEffect(matchViewModel) { matchViewModel.uiState.collect(MatchDataLoadedObserver(isMatchDataLoaded)::onMatchState) }
    LaunchedEffect(blogViewModel) { blogViewModel.uiState.collect(BlogDataLoadedObserver(isBlogDataLoaded)::onBlogState) }
    // Restarts whenever either flag changes, so the check runs when the second load finishes,
    // whichever one that is.
    LaunchedEffect(isMatchDataLoaded.value, isBlogDataLoaded.value) {
        // A link may have opened another screen over the splash meanwhile: then it stays below.
        val showing = navController.currentDestination?.route == Screen.Splash.route
        if (isMatchDataLoaded.value && isBlogDataLoaded.value && showing) {
            // popUpTo with inclusive removes the splash entry itself, so Back from Home does not
            // return to the splash.
            navController.navigate(Screen.Home.route) {
                popUpTo(Screen.Splash.route) { inclusive = true }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.new_logo), contentDescription = "Logo", modifier = Modifier.size(120.dp))
        // The caption fades in because captionVisible starts false and the first effect sets it
        // true after the first composition.
        AnimatedVisibility(
            visible = captionVisible.value,
            enter = fadeIn(),
            content = SplashScreenSingletons.caption
        )
    }
}
