/*
 * Provides one shared lazy-list item that shows the food allergies title in the primary text color
 * with the medium title style.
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

class RecipePreferencesFragmentLambda4 {
    companion object {
        val instance: @Composable LazyItemScope.() -> Unit =
            {
                Text(
                    modifier =
                        Modifier.padding(
                            bottom = dimensionResource(id = R.dimen.spacing_sm)
                        ),
                    text = stringResource(id = R.string.recipe_preferences_food_allergies_title),
                    color = AppColors.textPrimary,
                    style = AppTypography.titleMedium()
                )
            }
    }
}
