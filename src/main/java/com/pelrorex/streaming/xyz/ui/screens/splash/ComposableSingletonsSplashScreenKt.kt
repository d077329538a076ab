package com.pelrorex.streaming.xyz.ui.screens.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Holds the splash caption lambda as one shared instance, so recomposition reuses it instead of
 * allocating a new lambda each time.
 */
internal object ComposableSingletonsSplashScreenKt {
  // Caption shown inside the splash screen's AnimatedVisibility
  internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
    val captionColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
    val captionStyle = MaterialTheme.typography.bodySmall
    Text(
      "PREPARING YOUR SPORTS EXPERIENCE",
      color = captionColor,
      fontWeight = FontWeight.Medium,
      letterSpacing = 1.5.sp,
      textAlign = TextAlign.Center,
      style = captionStyle
    )
  }
}
