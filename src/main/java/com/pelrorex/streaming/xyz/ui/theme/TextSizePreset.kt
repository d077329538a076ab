/*
 * Lists the text-scale presets, each with a multiplier and a display label, and maps any
 * multiplier back to the closest preset.
 */
package com.pelrorex.streaming.xyz.ui.theme

public enum class TextSizePreset(
    public val multiplier: Float,
    public val displayName: String,
) {
    SMALL(0.85f, "Small"),
    NORMAL(1.0f, "Normal"),
    LARGE(1.15f, "Large"),
    EXTRA_LARGE(1.3f, "Extra Large");

    public companion object {
        // Maps a multiplier to the nearest preset
        public fun fromMultiplier(multiplier: Float): TextSizePreset {
            // Each threshold is the midpoint between neighbouring multipliers, so 1.1 passes 1.075
            // but not 1.225 and maps to LARGE. An exact midpoint goes to the smaller preset, and
            // values past either end clamp to SMALL or EXTRA_LARGE.
            return when {
                multiplier <= 0.925f -> TextSizePreset.SMALL
                multiplier <= 1.075f -> TextSizePreset.NORMAL
                multiplier <= 1.225f -> TextSizePreset.LARGE
                else -> TextSizePreset.EXTRA_LARGE
            }
        }
    }
}
