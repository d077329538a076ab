/*
 * Builds the app's Material 3 theme from fixed light and dark colour schemes, a default typography
 * scaled by the user's text-size multiplier, and the app's shapes. SportStreamingTheme picks a
 * scheme from the theme mode and wraps its content in MaterialTheme with all three. Both schemes
 * map the palette's colours to the same roles, so switching modes changes colours but never which
 * role a palette entry fills.
 */
package com.pelrorex.streaming.xyz.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Roles not set here, such as tertiary or the surface containers, keep lightColorScheme's
 * defaults; the same holds for the dark scheme below.
 */
private val LightColors = lightColorScheme(
    primary = Primary,
    onPrimary = PrimaryForeground,
    secondary = SecondaryForeground,
    onSecondary = Secondary,
    secondaryContainer = Secondary,
    onSecondaryContainer = SecondaryForeground,
    tertiaryContainer = Accent,
    onTertiaryContainer = AccentForeground,
    background = Background,
    onBackground = Foreground,
    surface = Card,
    onSurface = CardForeground,
    surfaceVariant = Muted,
    onSurfaceVariant = MutedForeground,
    error = Destructive,
    onError = DestructiveForeground,
    outline = Border,
    outlineVariant = Input
)

private val DarkColors = darkColorScheme(
    primary = PrimaryDark,
    onPrimary = PrimaryForegroundDark,
    secondary = SecondaryForegroundDark,
    onSecondary = SecondaryDark,
    secondaryContainer = SecondaryDark,
    onSecondaryContainer = SecondaryForegroundDark,
    tertiaryContainer = AccentDark,
    onTertiaryContainer = AccentForegroundDark,
    background = BackgroundDark,
    onBackground = ForegroundDark,
    surface = CardDark,
    onSurface = CardForegroundDark,
    surfaceVariant = MutedDark,
    onSurfaceVariant = MutedForegroundDark,
    error = DestructiveDark,
    onError = DestructiveForegroundDark,
    outline = BorderDark,
    outlineVariant = InputDark
)

/**
 * The palette's Secondary and Accent are surfaces with their own foregrounds, so they stand as
 * Material's containers; Material's secondary (a selected tab's label) is the secondary foreground.
 * Theme mode 0 follows the system, 1 is light and 2 is dark; every text style of the default
 * typography is scaled by textSizeMultiplier.
 */
@Composable
fun SportStreamingTheme(
    themeMode: Int = 0,
    textSizeMultiplier: Float = 1.0f,
    content: @Composable () -> Unit
) {
    // Any mode other than 1 or 2, out-of-range values included, follows the system setting.
    val darkTheme = when (themeMode) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }
    // The typography is scaled anew on each recomposition. For example, with a multiplier of 1.25
    // the default bodyLarge of 16sp on a 24sp line becomes 20sp on a 30sp line.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = Typography().scaled(textSizeMultiplier),
        shapes = Shapes,
        content = content
    )
}

/**
 * Font size and line height are multiplied by the same factor, so each style keeps its
 * proportions, and TextUnit times Float keeps the sp unit.
 */
private fun Typography.scaled(multiplier: Float): Typography {
    fun TextStyle.scaled() = copy(fontSize = fontSize * multiplier, lineHeight = lineHeight * multiplier)
    // All fifteen Material 3 text styles are listed. A style left out here would keep its default
    // size while the others scale.
    return copy(
        displayLarge = displayLarge.scaled(), displayMedium = displayMedium.scaled(), displaySmall = displaySmall.scaled(),
        headlineLarge = headlineLarge.scaled(), headlineMedium = headlineMedium.scaled(), headlineSmall = headlineSmall.scaled(),
        titleLarge = titleLarge.scaled(), titleMedium = titleMedium.scaled(), titleSmall = titleSmall.scaled(),
        bodyLarge = bodyLarge.scaled(), bodyMedium = bodyMedium.scaled(), bodySmall = bodySmall.scaled(),
        labelLarge = labelLarge.scaled(), labelMedium = labelMedium.scaled(), labelSmall = labelSmall.scaled()
    )
}
