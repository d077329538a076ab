package com.pelrorex.streaming.xyz.ui.screens.match

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletonsMatchListScreen {
  val lambda1: @Composable () -> Unit = {
    Text(
      text = "All Matches",
      style = MaterialTheme.typography.titleLarge,
      fontWeight = FontWeight.Bold,
    )
  }

  /**
   * TopAppBar is an experimental Material 3 API, so this lambda needs the opt-in.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  val lambda2: @Composable () -> Unit = {
    TopAppBar(
      title = ComposableSingletonsMatchListScreen.lambda1,
    )
  }

  /**
   * Tab labels: cricket, football, live and upcoming, shared as fixed instances.
   */
  val lambda3: @Composable () -> Unit = {
    Text(text = "Cricket")
  }

  val lambda4: @Composable () -> Unit = {
    Text(text = "Football")
  }

  val lambda5: @Composable () -> Unit = {
    Text(text = "Live")
  }

  val lambda6: @Composable () -> Unit = {
    Text(text = "Upcoming")
  }
}
