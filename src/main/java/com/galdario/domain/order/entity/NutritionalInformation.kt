/*
 * Parcelable nutrient value with per-100g, per-portion and total amounts; unit may be null.
 */
package com.galdario.domain.order.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NutritionalInformation(
    val key: String,
    val name: String,
    val per100g: Double,
    val perPortion: Double,
    val total: Double,
    val unit: String?
) : Parcelable
