/*
 * Draws the inside of a sport filter button within a Row: an optional 16 dp icon followed by a 4
 * dp gap, then the label in the theme's labelMedium style, bold when selected.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class SportFilterButtonContent(
        private val icon: ImageVector?,
        private val isSelected: Boolean,
        private val text: String
) {

    @Composable
    operator fun RowScope.invoke() {
        // With no icon, neither the icon nor the spacer is drawn, so the label starts flush.
        if (icon != null) {
            // A null contentDescription keeps the icon from being announced by accessibility
            // services, leaving the label text beside it to carry the meaning.
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = text,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
