/*
 * Parcelable value pairing a recipe id with a rating score and reason.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserRecipeRating(
    val recipeId: Int,
    val score: Int,
    val ratingReason: String
) : Parcelable
