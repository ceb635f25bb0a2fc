package com.galdario.presentation.feature.recipeRating

import androidx.fragment.app.FragmentManager
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import rating.RecipeRatingArgs

/** Opens the rating sheet for [item] over the screen of [fragmentManager] (the screens' navigators call this). */
object RecipeRatingScreen {

    const val TAG = "recipe_rating"

    fun show(fragmentManager: FragmentManager, item: RecipeRatingViewItem) {
        RecipeRatingFragment().apply { arguments = RecipeRatingArgs(item).toBundle() }
            .show(fragmentManager, TAG)
    }
}
