package com.galdario.presentation.feature.allergens.entity

import androidx.annotation.DrawableRes

/** One row of the allergens screen: the allergen's name, its icon and where it is contained. */
data class AllergenItem(
    val key: String,
    val name: String,
    @DrawableRes val icon: Int,
    val containedIn: String?
)
