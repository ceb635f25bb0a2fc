/*
 * Parcelable order summary: number, delivery date, an Int lastDayToEdit, plan portions, and
 * minimum and maximum meal counts.
 */
package com.galdario.domain.order.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.time.LocalDate

@Parcelize
data class SharedOrderInfo(
    val orderNumber: String,
    val deliveryDate: LocalDate,
    val lastDayToEdit: Int,
    val planPortions: Int,
    val orderMinMeals: Int,
    val orderMaxMeals: Int
) : Parcelable
