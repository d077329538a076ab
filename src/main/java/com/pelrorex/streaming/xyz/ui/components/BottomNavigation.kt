package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.pelrorex.streaming.xyz.ui.navigation.Screen

/**
 * The four top-level destinations; a tap goes back to Home's entry and opens the tab once, keeping
 * each tab's state.
 */
@Composable
fun BottomNavigation(navController: NavController) {
    val items = listOf(NavigationItem.Home, NavigationItem.Matches, NavigationItem.Blogs, NavigationItem.Settings)
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    NavigationBar {
        items.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.screen.route,
                onClick = {
                    navController.navigate(item.screen.route) {
                        popUpTo(Screen.Home.route) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(item.icon), contentDescription = item.title) },
                label = { Text(item.title) }
            )
        }
    }
}
