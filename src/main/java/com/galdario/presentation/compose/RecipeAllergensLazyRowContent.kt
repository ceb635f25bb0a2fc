/*
 * Builds lazy-list content: invoking it with a LazyListScope adds one image item per allergen
 * entry and then, if raw allergen text is present, one text item after the images.
 */
package com.galdario.presentation.compose

import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.material3.Text
import image.AsyncImage
import com.galdario.R
import image.imageModel

@Suppress("FunctionNaming")
class RecipeAllergensLazyRowContent(private val allergens: List<String>, private val rawAllergens: String?) :
    Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // Each allergen string is passed as both arguments to imageModel. An empty list adds no
        // image items.
        lazyListScope.items(allergens.size) { rawAllergenIndex ->
            AsyncImage(
                model = imageModel(allergens[rawAllergenIndex], allergens[rawAllergenIndex]),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.allergenSize)),
                contentScale = ContentScale.Fit
            )
        }

        if (rawAllergens != null) {
            // Wrapping the string in a one-element list makes items add exactly one text item. An
            // empty string still adds it; only null skips it.
            val text = listOf(rawAllergens)
            lazyListScope.items(text.size) { index ->
                Text(
                    text = text[index],
                    style = AppTypography.labelStyle(),
                    color = AppColors.allergenText
                )
            }
        }
    }
}
