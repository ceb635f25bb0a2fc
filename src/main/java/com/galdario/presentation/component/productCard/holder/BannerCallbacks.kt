package com.galdario.presentation.component.productCard.holder

import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** The upsell banner's taps: [onClick] (its close button) gets the banner's recipe; null does nothing. */
data class BannerCallbacks(val onClick: ((RecipeItem) -> Unit)? = null)
