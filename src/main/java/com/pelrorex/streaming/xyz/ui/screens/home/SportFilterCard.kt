/*
 * Renders a card holding three equal-width filter buttons that read and write one shared
 * selectedSport state. The state holds null for All, or the lowercase strings "cricket" or
 * "football". Each button shows as selected by comparing the current value with its own value.
 * Writing the state here is how the selection reaches whatever else reads the same MutableState.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SportsCricket
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun AnimatedVisibilityScope.SportFilterCard(
    selectedSport: MutableState<String?>
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // All is selected only when the value is null, and tapping it always resets the value
            // to null, even when it is already null.
            SportFilterButton(
                text = "All",
                isSelected = selectedSport.value == null,
                onClick = { selectedSport.value = null },
                modifier = Modifier.weight(1f)
            )
            // The two fixed 8dp spacers are laid out first. The three weight(1f) buttons then
            // split the remaining row width equally.
            Spacer(modifier = Modifier.width(8.dp))
            // Tapping Cricket toggles it. If the value is "cricket", it becomes null, so All
            // becomes selected. If the value is null or "football", it becomes "cricket".
            SportFilterButton(
                text = "Cricket",
                isSelected = selectedSport.value == "cricket",
                onClick = {
                    selectedSport.value = if (selectedSport.value == "cricket") null else "cricket"
                },
                icon = Icons.Filled.SportsCricket,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Football uses the same toggle rule. A second tap clears the selection back to null,
            // and a tap while Cricket is chosen switches the value straight to "football".
            SportFilterButton(
                text = "Football",
                isSelected = selectedSport.value == "football",
                onClick = {
                    selectedSport.value = if (selectedSport.value == "football") null else "football"
                },
                icon = Icons.Filled.SportsSoccer,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
