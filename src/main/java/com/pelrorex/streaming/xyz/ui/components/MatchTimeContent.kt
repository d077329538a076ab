/*
 * Draws a match's time string as padded text, 8dp left and right and 4dp top and bottom, in the
 * theme's labelMedium style and onSurfaceVariant color. It is called with a column scope, but the
 * scope is never used.
 */
package com.pelrorex.streaming.xyz.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrorex.streaming.xyz.data.model.Match

internal class MatchTimeContent(
    private val match: Match,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = match.time,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
