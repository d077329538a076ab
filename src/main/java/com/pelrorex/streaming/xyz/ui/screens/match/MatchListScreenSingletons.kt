/*
 * Keeps the match list screen's fixed pieces as composable lambdas in one object: a bold heading,
 * a top app bar reusing it, and four chip labels.
 */
package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object MatchListScreenSingletons {
  val titleText: @Composable () -> Unit = {
    Text(
      text = "All Matches",
      style = MaterialTheme.typography.titleLarge,
      fontWeight = FontWeight.Bold,
    )
  }

  /**
   * TopAppBar is experimental in Material 3, so the opt-in is needed; the heading lambda fills its
   * title slot.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  val topBar: @Composable () -> Unit = {
    TopAppBar(
      title = titleText,
    )
  }

  /**
   * Chip labels are plain text in the default style.
   */
  val cricketChipLabel: @Composable () -> Unit = {
    Text(text = "Cricket")
  }

  val footballChipLabel: @Composable () -> Unit = {
    Text(text = "Football")
  }

  val liveChipLabel: @Composable () -> Unit = {
    Text(text = "Live")
  }

  val upcomingChipLabel: @Composable () -> Unit = {
    Text(text = "Upcoming")
  }
}
