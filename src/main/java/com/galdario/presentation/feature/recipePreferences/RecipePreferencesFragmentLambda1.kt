/*
 * Provides one shared lazy-list item that shows the what-applies-to-you section title in the
 * primary text color with the large title style.
 */
package com.galdario.presentation.feature.recipePreferences

import theme.AppColors
import theme.AppTypography
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galdario.R

class RecipePreferencesFragmentLambda1 {
    companion object {
        /**
         * Built once with the companion object and reused by every caller; it takes no input.
         */
        val instance: @Composable LazyItemScope.() -> Unit =
            {
                Text(
                    text = stringResource(id = R.string.recipe_preferences_what_applies_to_you_title_appbar),
                    color = AppColors.textPrimary,
                    style = AppTypography.titleLarge()
                )
            }
    }
}
