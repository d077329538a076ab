/*
 * Keeps the splash caption as one composable lambda stored in an object, so every caller gets the
 * same instance.
 */
package com.pelrorex.streaming.xyz.ui.screens.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The lambda extends AnimatedVisibilityScope, so it can only be used as AnimatedVisibility
 * content; its text colour is the theme's onPrimary at 70% alpha.
 */
internal object SplashScreenSingletons {
  // Caption shown inside the splash screen's AnimatedVisibility
  internal val caption: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      "PREPARING YOUR SPORTS EXPERIENCE",
      color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f),
      fontWeight = FontWeight.Medium,
      letterSpacing = 1.5.sp,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodySmall
    )
  }
}
