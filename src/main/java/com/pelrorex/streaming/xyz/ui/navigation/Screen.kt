/*
 * Gives each destination a fixed route string. The two detail routes carry a {slug} placeholder
 * that NavGraph declares as a string argument.
 */
package com.pelrorex.streaming.xyz.ui.navigation

sealed class Screen(val route: String) {
    object Splash      : Screen("splash")
    object Home        : Screen("home")
    object Matches     : Screen("matches")
    object Blogs       : Screen("blogs")
    object Settings    : Screen("settings")

    object MatchDetail : Screen("match/{slug}") {
        /**
         * The slug is inserted as is, so "abc" gives "match/abc".
         */
        fun createRoute(slug: String) = "match/$slug"
    }
    object BlogDetail  : Screen("blog/{slug}") {
        fun createRoute(slug: String) = "blog/$slug"
    }
}
