/*
 * Builds the navigation host that maps each Screen route to the composable it shows. Every
 * destination gets the same NavHostController, so screens navigate on their own. Each entry also
 * tells the caller through showBottomBar whether the bottom bar should be visible. The two detail
 * routes read a "slug" path argument and pass it on as a string.
 */
package com.pelrorex.streaming.xyz.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.pelrorex.streaming.xyz.ui.screens.blog.BlogDetailScreen
import com.pelrorex.streaming.xyz.ui.screens.blog.BlogListScreen
import com.pelrorex.streaming.xyz.ui.screens.home.HomeScreen
import com.pelrorex.streaming.xyz.ui.screens.match.MatchDetailScreen
import com.pelrorex.streaming.xyz.ui.screens.match.MatchListScreen
import com.pelrorex.streaming.xyz.ui.screens.settings.SettingsScreen
import com.pelrorex.streaming.xyz.ui.screens.splash.SplashScreen

/**
 * showBottomBar defaults to a no-op, so a caller with no bottom bar can leave it out. Otherwise
 * the caller holds the visibility state.
 */
@Composable
fun NavGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    showBottomBar: (Boolean) -> Unit = {}
) {
    // Navigation starts at the splash route, and leaving it is up to SplashScreen, which receives
    // the controller.
    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route,
        modifier = modifier
    ) {
        // ── Splash ────────────────────────────────────────────────────
        composable(Screen.Splash.route) {
            // Splash is the only destination that hides the bar. The call runs during composition,
            // so it repeats on every recomposition of this entry.
            showBottomBar(false)
            SplashScreen(navController = navController)
        }

        // ── Home ──────────────────────────────────────────────────────
        composable(Screen.Home.route) {
            showBottomBar(true)
            HomeScreen(navController = navController)
        }

        // ── Match List ────────────────────────────────────────────────
        composable(Screen.Matches.route) {
            showBottomBar(true)
            MatchListScreen(navController = navController)
        }

        // ── Match Detail ──────────────────────────────────────────────
        composable(
            route     = Screen.MatchDetail.route,
            arguments = listOf(navArgument("slug") { type = NavType.StringType })
        ) { backStack ->
            showBottomBar(true)
            // A missing argument gives an empty slug rather than null. For the route "match/abc"
            // the slug is "abc".
            val slug = backStack.arguments?.getString("slug") ?: ""
            MatchDetailScreen(navController = navController, slug = slug)
        }

        // ── Blog List ─────────────────────────────────────────────────
        composable(Screen.Blogs.route) {
            showBottomBar(true)
            BlogListScreen(navController = navController)
        }

        // ── Blog Detail ───────────────────────────────────────────────
        composable(
            route     = Screen.BlogDetail.route,
            arguments = listOf(navArgument("slug") { type = NavType.StringType })
        ) { backStack ->
            showBottomBar(true)
            // This uses the same fallback as match detail: "blog/abc" yields "abc", and a missing
            // argument yields "".
            val slug = backStack.arguments?.getString("slug") ?: ""
            BlogDetailScreen(navController = navController, slug = slug)
        }

        // ── Settings ──────────────────────────────────────────────────
        composable(Screen.Settings.route) {
            showBottomBar(true)
            SettingsScreen(navController = navController)
        }
    }
}
