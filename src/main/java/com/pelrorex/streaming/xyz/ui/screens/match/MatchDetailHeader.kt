/*
 * Lays out the match header as a column: the title comes first, then a row with the optional
 * tournament name and the status text, then a status card. The status text's colour comes from a
 * case-insensitive match on the status string, with the theme colour as fallback.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelrorex.streaming.xyz.data.model.Match

@Composable
internal fun MatchDetailHeader(
    match: Match
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Match Title
        Text(
            text = match.title,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Tournament and Status Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Tournament Name
            match.tournament?.let { tournament ->
                Text(
                    text = tournament.name,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Status Label (Live/Upcoming/Completed)
            val statusColor = when (match.status.lowercase()) {
                "live" -> Color(0xFFE53935)
                "upcoming" -> Color(0xFF43A047)
                "completed" -> Color(0xFF757575)
                else -> MaterialTheme.colorScheme.primary
            }
            // The status is shown as received here, while the card below shows it uppercased.
            Text(
                text = match.status,
                style = MaterialTheme.typography.bodyMedium,
                color = statusColor,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Status Tag
        MatchStatusLabel(match = match)
    }
}
