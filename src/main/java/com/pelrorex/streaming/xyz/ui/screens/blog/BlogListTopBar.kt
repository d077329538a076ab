package com.pelrorex.streaming.xyz.ui.screens.blog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Top bar whose title is BlogListTitle.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val BlogListTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = BlogListTitle
    )
}
