/*
 * Draws the settings form from SettingsViewModel's settings flow and sends each change back
 * through the view model's update methods. The screen keeps no state of its own, so a control
 * moves only when the flow emits the new settings. Three private helpers draw a section heading, a
 * radio row and a switch row. In each row the whole row is the click target.
 */
package com.pelrorex.streaming.xyz.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.ui.theme.TextSizePreset
import com.pelrorex.streaming.xyz.ui.viewmodel.SettingsViewModel

/** Theme, text size, notifications and autoplay; each change is saved and applies at once. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val settings by viewModel.settings.collectAsState()
    // The stored multiplier is mapped back to a preset so the matching radio row can show as
    // selected. Whether any row shows as selected for a multiplier with no preset depends on what
    // fromMultiplier returns.
    val textSize = TextSizePreset.fromMultiplier(settings.textSizeMultiplier)

    Scaffold(topBar = { TopAppBar(title = { Text("Settings", fontWeight = FontWeight.Bold) }) }) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SectionTitle("Theme")
            // The list index is the stored theme mode: 0 System, 1 Light, 2 Dark, the same values
            // SportStreamingTheme maps. Reordering these labels would change what each stored mode
            // means.
            listOf("System", "Light", "Dark").forEachIndexed { mode, label ->
                Choice(label, selected = settings.themeMode == mode) { viewModel.updateThemeMode(mode) }
            }
            SectionTitle("Text Size")
            // Rows follow the enum's declared order. A tap stores the preset's multiplier rather
            // than the preset, and the selection comes back through fromMultiplier.
            TextSizePreset.entries.forEach { preset ->
                Choice(preset.displayName, selected = preset == textSize) { viewModel.updateTextSizeMultiplier(preset.multiplier) }
            }
            SectionTitle("Preferences")
            // The update functions are passed as references, so the toggle's new Boolean goes
            // straight to the view model.
            Toggle("Notifications", settings.notificationsEnabled, viewModel::updateNotificationPreference)
            Toggle("Autoplay videos", settings.autoplayVideos, viewModel::updateAutoplayPreference)
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text = text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    // selectable makes the label clickable too and gives accessibility a radio-button role. The
    // RadioButton's onClick is null so it takes no clicks of its own, and the row handler runs
    // once per tap.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(text = label, modifier = Modifier.padding(start = 8.dp))
    }
}

@Composable
private fun Toggle(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // toggleable passes the negated value to onCheckedChange. For example, a tap while checked is
    // true sends false. The Switch has no handler, so a tap anywhere on the row toggles once.
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}
