/*
 * Supplies a fixed bold heading for the single-article screen as a reusable composable value.
 */
package com.pelrorex.streaming.xyz.ui.screens.blog

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * The title is held to one line with an ellipsis, so a narrow bar cuts it short instead of
 * wrapping it.
 */
internal val BlogDetailTitle: @Composable () -> Unit = {
    Text(
        text = "Blog Article",
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
