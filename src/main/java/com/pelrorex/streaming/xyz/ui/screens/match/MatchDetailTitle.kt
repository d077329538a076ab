/*
 * Shows the screen title: it reads "Watch Stream" while a stream is visible and "Match Details"
 * otherwise.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun MatchDetailTitle(
    isStreamVisible: Boolean
) {
    Text(
        text = if (isStreamVisible) "Watch Stream" else "Match Details",
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold
    )
}
