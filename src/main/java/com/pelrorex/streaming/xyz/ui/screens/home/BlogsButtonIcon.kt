/*
 * Draws a rounded newspaper icon tinted with the theme's primary colour, as a composable value.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * A null content description marks the icon as decorative, so screen readers skip it.
 */
internal val BlogsButtonIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Newspaper,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
    )
}
