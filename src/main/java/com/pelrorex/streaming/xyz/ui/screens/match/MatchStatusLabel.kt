/*
 * Draws the match status as a small uppercase tag inside a surface-coloured card with corners
 * rounded by 4dp.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrorex.streaming.xyz.data.model.Match

/**
 * The ColumnScope receiver is never used in the body. It only limits callers to the inside of a
 * Column, such as MatchDetailHeader.
 */
@Composable
fun ColumnScope.MatchStatusLabel(
    match: Match
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        shape = RoundedCornerShape(4.dp)
    ) {
        // Kotlin's uppercase() uses the root locale, so the tag text does not follow
        // device-specific casing rules.
        Text(
            text = match.status.uppercase(),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
