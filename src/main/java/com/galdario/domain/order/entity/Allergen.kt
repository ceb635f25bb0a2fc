/*
 * Parcelable allergen value; a null containedIn is distinct from an empty list.
 */
package com.galdario.domain.order.entity

import model.ContainedIn

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Allergen(
    val key: String,
    val name: String,
    val imageUrl: String,
    val containedIn: List<ContainedIn>?
) : Parcelable
