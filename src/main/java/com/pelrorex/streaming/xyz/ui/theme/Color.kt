/*
 * Defines the light and dark palettes as fully opaque ARGB constants, with one light value and one
 * Dark-suffixed value for each role. Most roles pair a surface colour with a foreground colour
 * drawn on it, and the dark set largely swaps the light pairs.
 */
package com.pelrorex.streaming.xyz.ui.theme

import androidx.compose.ui.graphics.Color

// Light Theme Colors
public val Background: Color = Color(0xFFFFFFFF)

/**
 * Same value as BackgroundDark, so light-theme text and the dark background share one tone.
 */
public val Foreground: Color = Color(0xFF0F1729)

public val Card: Color = Color(0xFFFFFFFF)

public val CardForeground: Color = Color(0xFF0F1729)

/**
 * Ring and RingDark both reuse this exact value.
 */
public val Primary: Color = Color(0xFF2563EB)

public val PrimaryForeground: Color = Color(0xFFF0F4FF)

public val Secondary: Color = Color(0xFFF1F5F9)

public val SecondaryForeground: Color = Color(0xFF1E293B)

public val Muted: Color = Color(0xFFF1F5F9)

public val MutedForeground: Color = Color(0xFF64748B)

public val Accent: Color = Color(0xFFF1F5F9)

public val AccentForeground: Color = Color(0xFF1E293B)

// Semantic Colors
public val Destructive: Color = Color(0xFFEF4444)

/**
 * Same value as PrimaryForeground, so text on destructive and primary surfaces matches.
 */
public val DestructiveForeground: Color = Color(0xFFF0F4FF)

// Border & Input
public val Border: Color = Color(0xFFE2E8F0)

public val Input: Color = Color(0xFFE2E8F0)

public val Ring: Color = Color(0xFF2563EB)

// Dark Theme Colors
public val BackgroundDark: Color = Color(0xFF0F1729)

public val ForegroundDark: Color = Color(0xFFF0F4FF)

public val CardDark: Color = Color(0xFF0F1729)

public val CardForegroundDark: Color = Color(0xFFF0F4FF)

/**
 * Lighter than the light-theme Primary, yet RingDark keeps the light Primary value rather than
 * this one.
 */
public val PrimaryDark: Color = Color(0xFF3B82F6)

public val PrimaryForegroundDark: Color = Color(0xFF1E293B)

public val SecondaryDark: Color = Color(0xFF1E293B)

public val SecondaryForegroundDark: Color = Color(0xFFF0F4FF)

public val MutedDark: Color = Color(0xFF1E293B)

public val MutedForegroundDark: Color = Color(0xFF94A3B8)

public val AccentDark: Color = Color(0xFF1E293B)

public val AccentForegroundDark: Color = Color(0xFFF0F4FF)

// Semantic Colors Dark
public val DestructiveDark: Color = Color(0xFF7F1D1D)

public val DestructiveForegroundDark: Color = Color(0xFFF0F4FF)

// Border & Input Dark
public val BorderDark: Color = Color(0xFF1E293B)

public val InputDark: Color = Color(0xFF1E293B)

public val RingDark: Color = Color(0xFF2563EB)
