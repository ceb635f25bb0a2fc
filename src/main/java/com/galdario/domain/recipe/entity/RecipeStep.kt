/*
 * Holds one recipe step; @Parcelize generates its Parcelable code.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeStep(
  val title: String,
  val description: String,
  val imageUrl: String
) : Parcelable
