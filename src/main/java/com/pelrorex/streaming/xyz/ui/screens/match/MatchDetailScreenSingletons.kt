/*
 * Provides the watch button's row content as one composable lambda held in an object, so every use
 * shares a single instance created when the object first loads.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MatchDetailScreenSingletons {
  /**
   * Runs in a RowScope, so the 24dp play icon, 4dp spacer and "Watch" text sit side by side in
   * that order.
   */
  val watchButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Filled.PlayArrow,
      contentDescription = "Play",
      modifier = Modifier.size(24.dp),
    )
    Spacer(Modifier.size(4.dp))
    Text(text = "Watch")
  }
}
