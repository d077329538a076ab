/*
 * Provides the back-arrow icon as a stored composable value, labelled "Back" for accessibility
 * services.
 */
package com.pelrorex.streaming.xyz.ui.screens.blog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val BlogDetailBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back"
    )
}
