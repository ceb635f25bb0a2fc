package com.galdario.domain.order.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Represents an ingredient
 * @property name The name of the ingredient
 * @property nameWithQuantity The name of the ingredient including the quantity
 * @property imageUrl The url of the ingredient image
 */
@Parcelize
data class ShippedIngredient(
    val name: String,
    val nameWithQuantity: String,
    val imageUrl: String
) : Parcelable
