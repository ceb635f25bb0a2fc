/*
 * Provides one shared lazy-list item that shows the dislikes title in the primary text color with
 * the medium title style.
 */
package com.galdario.presentation.feature.recipePreferences

import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galdario.R

class RecipePreferencesFragmentLambda5 {
    companion object {
        val instance: @Composable LazyItemScope.() -> Unit =
            {
                Text(
                    text = stringResource(id = R.string.recipe_preferences_dislikes_title),
                    modifier =
                        Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.spacing_xxl)
                            ),
                    color = AppColors.textPrimary,
                    style = AppTypography.titleMedium()
                )
            }
    }
}
