/*
 * Supplies the bold heading for the article list as a composable value, which BlogListTopBar
 * passes straight to the title slot of TopAppBar.
 */
package com.pelrorex.streaming.xyz.ui.screens.blog

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val BlogListTitle: @Composable () -> Unit = {
    Text(
        text = "Blog Articles",
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold
    )
}
