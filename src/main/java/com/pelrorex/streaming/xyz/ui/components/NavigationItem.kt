/*
 * Defines the fixed set of navigation entries: each of the four objects pairs a Screen with a
 * display title and a drawable resource id for its icon.
 */
package com.pelrorex.streaming.xyz.ui.components

import com.pelrorex.streaming.xyz.R
import com.pelrorex.streaming.xyz.ui.navigation.Screen

sealed class NavigationItem(
    val screen: Screen,
    val title: String,
    val icon: Int
) {
    object Home : NavigationItem(Screen.Home, "Home", R.drawable.ic_home)
    object Matches : NavigationItem(Screen.Matches, "Matches", R.drawable.ic_sports)
    object Blogs : NavigationItem(Screen.Blogs, "Blogs", R.drawable.ic_blog)
    object Settings : NavigationItem(Screen.Settings, "Settings", R.drawable.ic_settings)
}
