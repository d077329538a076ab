package com.pelrorex.streaming.xyz.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corner radii grow by size, 4, 8, 12 and 16 dp, and large matches the 12 dp radius of the top and
 * bottom shapes.
 */
public val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
    extraLarge = RoundedCornerShape(16.dp)
)

/**
 * Custom asymmetric rounded shape - rounded only at bottom
 */
public val RoundedBottomShape: RoundedCornerShape = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = 0.dp,
    bottomStart = 12.dp,
    bottomEnd = 12.dp
)

/**
 * Custom shape with rounded top corners
 */
public val RoundedTopShape: RoundedCornerShape = RoundedCornerShape(
    topStart = 12.dp,
    topEnd = 12.dp,
    bottomStart = 0.dp,
    bottomEnd = 0.dp
)

/**
 * Fully rounded (50%) shape
 */
public val CircleShape: RoundedCornerShape = RoundedCornerShape(50)

/**
 * Shape rounded only at the top-start and bottom-end corners
 */
public val DiagonalRoundedShape: RoundedCornerShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 0.dp,
    bottomStart = 0.dp,
    bottomEnd = 16.dp
)
