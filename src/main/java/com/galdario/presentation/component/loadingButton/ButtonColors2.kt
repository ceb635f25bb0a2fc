/*
 * Maps a ButtonType and an enabled flag to a BasicLoadingButtonConfig in two steps: first the
 * shape by type family, then the container, content and border colours. A disabled button keeps
 * its type's shape but takes one shared set of disabled colours.
 */
package com.galdario.presentation.component.loadingButton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The look of each [ButtonType] of the Compose loading buttons, enabled or not. */
object ButtonColors2 {

    private val square = RoundedCornerShape(4.dp)
    /**
     * RoundedCornerShape(50) sets each corner radius to 50 percent of the size, so rounded buttons
     * become pill-shaped at any height.
     */
    private val rounded = RoundedCornerShape(50)

    fun colors(enabled: Boolean, type: ButtonType): BasicLoadingButtonConfig {
        // Only the four *_ROUNDED types get the pill; every other type, NONE included, gets 4dp
        // corners.
        val shape = when (type) {
            ButtonType.PRIMARY_ROUNDED, ButtonType.SECONDARY_ROUNDED,
            ButtonType.TERTIARY_ROUNDED, ButtonType.DESTRUCTIVE_ROUNDED -> rounded
            else -> square
        }
        val (container, content, border) = when (type) {
            ButtonType.PRIMARY, ButtonType.PRIMARY_ROUNDED ->
                Triple(AppColors.primary, AppColors.onPrimary, AppColors.primary)
            ButtonType.SECONDARY, ButtonType.SECONDARY_ROUNDED ->
                Triple(AppColors.background, AppColors.textPrimary, AppColors.textPrimary)
            ButtonType.TERTIARY, ButtonType.TERTIARY_ROUNDED ->
                Triple(AppColors.background, AppColors.actionText, AppColors.outline)
            ButtonType.DESTRUCTIVE, ButtonType.DESTRUCTIVE_ROUNDED ->
                Triple(AppColors.error, AppColors.onError, AppColors.error)
            ButtonType.NONE -> Triple(Color.Transparent, AppColors.textPrimary, Color.Transparent)
        }
        return if (enabled) {
            // When enabled, the ripple takes the content colour; for example, PRIMARY ripples in
            // onPrimary.
            BasicLoadingButtonConfig(container, content, SolidColor(border), content, shape)
        } else {
            BasicLoadingButtonConfig(
                AppColors.outlineVariant, AppColors.textDisabled, SolidColor(AppColors.outlineVariant),
                AppColors.textDisabled, shape
            )
        }
    }
}
