/*
 * Provides one shared lazy-list item that is only an empty vertical gap.
 */
package com.galdario.presentation.feature.recipePreferences

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galdario.R

class RecipePreferencesFragmentLambda3 {
    companion object {
        val instance: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(
                    modifier =
                        Modifier
                            .height(height = dimensionResource(R.dimen.spacing_xs))
                )
            }
    }
}
