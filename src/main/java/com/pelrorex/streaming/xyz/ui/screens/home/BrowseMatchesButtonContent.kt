/*
 * Supplies the bold "Browse Matches" label as a lambda with a RowScope receiver, which matches the
 * content slot of Row-based components such as Material buttons.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The padding adds 16dp on each side of the text and 4dp above and below it.
 */
internal val BrowseMatchesButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Browse Matches",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}
