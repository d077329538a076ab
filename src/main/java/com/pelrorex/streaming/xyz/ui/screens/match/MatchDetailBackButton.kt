/*
 * Draws the back or close button for the match detail screen, choosing icon and action from
 * whether a stream is showing.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.data.model.Stream

@Composable
internal fun MatchDetailBackButton(
    navController: NavController,
    isStreamVisible: Boolean,
    onStreamVisibilityChange: (Boolean) -> Unit,
    onSelectedStreamChange: (Stream?) -> Unit
) {
    IconButton(onClick = {
        if (isStreamVisible) {
            // Turning visibility off and clearing the selected stream together return the screen
            // to its details view, so the first press does not leave the screen.
            onStreamVisibilityChange(false)
            onSelectedStreamChange(null)
        } else {
            // Only when no stream is showing does the press leave the screen through the
            // navigation stack.
            navController.popBackStack()
        }
    }) {
        Icon(
            imageVector = if (isStreamVisible) Icons.Default.Close else Icons.Default.ArrowBack,
            contentDescription = if (isStreamVisible) "Close" else "Back"
        )
    }
}
