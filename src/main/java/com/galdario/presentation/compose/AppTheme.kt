/*
 * Wraps content in MaterialTheme with a color scheme built from AppColors. The scheme is chosen by
 * the darkTheme flag, which defaults to the system setting.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import theme.AppColors

/**
 * Every accent role maps to AppColors.primary, with onPrimary drawn on top. This covers primary,
 * secondary and tertiary and their containers. All background and surface roles map to
 * AppColors.background, so Material components look the same whichever of these roles they use.
 */
private val LightColors = lightColorScheme(
    primary = AppColors.primary,
    onPrimary = AppColors.onPrimary,
    primaryContainer = AppColors.primary,
    onPrimaryContainer = AppColors.onPrimary,
    inversePrimary = AppColors.inverse,
    secondary = AppColors.primary,
    onSecondary = AppColors.onPrimary,
    secondaryContainer = AppColors.primary,
    onSecondaryContainer = AppColors.onPrimary,
    tertiary = AppColors.primary,
    onTertiary = AppColors.onPrimary,
    tertiaryContainer = AppColors.primary,
    onTertiaryContainer = AppColors.onPrimary,
    background = AppColors.background,
    onBackground = AppColors.onPrimary,
    surface = AppColors.background,
    onSurface = AppColors.onPrimary,
    surfaceVariant = AppColors.background,
    onSurfaceVariant = AppColors.onPrimary,
    surfaceTint = AppColors.primary,
    inverseSurface = AppColors.inverse,
    inverseOnSurface = AppColors.onPrimary,
    error = AppColors.error,
    onError = AppColors.onError,
    errorContainer = AppColors.errorContainer,
    onErrorContainer = AppColors.onErrorContainer,
    outline = AppColors.outline,
    outlineVariant = AppColors.outlineVariant,
    scrim = AppColors.scrim
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // DarkColors must stay declared below LightColors. Top-level initializers run in file order,
    // and an earlier initializer would read null.
    val colorsScheme = when {
        darkTheme -> DarkColors
        else -> LightColors
    }

    MaterialTheme(
        colorScheme = colorsScheme,
        content = content
    )
}

// Dark mode reuses the light colors.
private val DarkColors = LightColors
