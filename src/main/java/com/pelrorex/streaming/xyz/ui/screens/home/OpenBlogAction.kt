/*
 * A no-argument click handler that navigates to the blog detail route for the captured blog's
 * slug. It can be passed wherever a () -> Unit callback is expected.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.navigation.NavController

import com.pelrorex.streaming.xyz.data.model.Blog
import com.pelrorex.streaming.xyz.ui.navigation.Screen

internal class OpenBlogAction(
    private val navController: NavController,
    private val blog: Blog,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.BlogDetail.createRoute(blog.slug))
    }
}
