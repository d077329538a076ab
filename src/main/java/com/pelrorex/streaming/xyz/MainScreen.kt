/*
 * Lays out the app's single screen: a Scaffold whose bottom bar and content padding follow a
 * visibility flag that the navigation graph sets through its showBottomBar callback, plus a
 * launched effect that sends a deep-link destination to the same NavController once the graph has
 * an entry. The flag starts false, so the bar, the bottom inset and the update dialog all stay
 * hidden until the graph turns it on.
 */
package com.pelrorex.streaming.xyz

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.pelrorex.streaming.xyz.ui.components.BottomNavigation
import com.pelrorex.streaming.xyz.ui.components.UpdateDialog
import com.pelrorex.streaming.xyz.ui.navigation.NavGraph
import kotlinx.coroutines.flow.first

@Composable
fun MainScreen(initialDestination: String? = null) {
    val navController = rememberNavController()
    // The bottom bar, the bottom padding and the update dialog all read this value, and only
    // NavGraph's callback changes it.
    val showBottomBar = remember { mutableStateOf(false) }

    // Handle initial deep link navigation only
    if (initialDestination != null) {
        // Keyed on the destination, so the effect restarts and navigates again only when a
        // different string arrives; recomposing with the same value does nothing.
        LaunchedEffect(initialDestination) {
            // The NavHost sets its graph when the Scaffold's content composes, which may come
            // after this effect starts: wait for the graph's first entry.
            navController.currentBackStackEntryFlow.first()
            navigateToDestination(navController, initialDestination)
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (showBottomBar.value) {
                BottomNavigation(navController = navController)
            }
        }
    ) { innerPadding ->
        val bottomPadding = if (showBottomBar.value) innerPadding.calculateBottomPadding() else 0.dp
        // Padding is resolved in the layout's own direction, so each inset stays on its side in
        // right-to-left layouts too.
        val layoutDirection = LocalLayoutDirection.current
        val startPadding = innerPadding.calculateStartPadding(layoutDirection)
        val endPadding = innerPadding.calculateEndPadding(layoutDirection)
        
        // No top padding is passed, so content lies under the top inset; the bottom inset applies
        // only while the bar shows.
        NavGraph(
            navController = navController,
            modifier = Modifier.padding(
                start = startPadding,
                end = endPadding,
                bottom = bottomPadding
            ),
            showBottomBar = { visible ->
                showBottomBar.value = visible
            }
        )
        if (showBottomBar.value) {
            UpdateDialog()
        }
    }
}

private fun navigateToDestination(navController: NavHostController, destination: String) {
    when {
        destination.startsWith("match/") -> {
            val href = destination.removePrefix("match/")
            navController.navigate("match/$href")
        }
        destination.startsWith("blog/") -> {
            val id = destination.removePrefix("blog/")
            navController.navigate("blog/$id")
        }
    }
}
