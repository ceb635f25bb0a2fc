/*
 * Holds one recipe's full detail as an immutable value that Android components can pass through a
 * Parcel. The Parcelize plugin generates the parcel read and write code from the constructor
 * properties, so each property type must be one it supports.
 */
package com.galdario.domain.recipe.entity

import model.Chef
import model.AssumedIngredient as RatingItemFactory
import model.Utensil
import com.galdario.domain.order.entity.Allergen
import com.galdario.domain.order.entity.NutritionalInformation
import com.galdario.domain.order.entity.ShippedIngredient
import com.galdario.domain.product.ProductVariant
import common.RecipeCardState
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * The nullable properties may be absent, and any list may be empty. The assumedIngredients
 * property is typed through RatingItemFactory, the import alias of AssumedIngredient.
 */
@Parcelize
data class UserRecipe(
    val id: Int,
    val title: String,
    val subtitle: String,
    val cookingTip: String?,
    val imageUrl: String,
    val category: String,
    val badge: RecipeBadgeData?,
    val duration: RecipeDuration?,
    val description: String,
    val nutritionalInformation: List<NutritionalInformation>,
    val percentageOfLocalIngredients: Int,
    val allergens: List<Allergen>,
    val allergenIcons: List<String>,
    val shippedIngredients: List<ShippedIngredient>,
    val assumedIngredients: List<RatingItemFactory>,
    val utensils: List<Utensil>,
    val steps: List<RecipeStep>,
    val chef: Chef,
    val attributes: List<Attribute>,
    val isBookmarked: Boolean,
    val recipeCustomization: RecipeCardState<ProductVariant>,
    val heatLevelIcon: String?,
    val dietType: String?,
    val servingTime: String?
) : Parcelable
