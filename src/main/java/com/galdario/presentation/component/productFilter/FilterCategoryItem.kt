/*
 * Holds one filter category that Parcelize can store in a Bundle; by default it is unselected, has
 * no tags and is not single-item.
 */
package com.galdario.presentation.component.productFilter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import filter.FilterTag

@Parcelize
data class FilterCategoryItem(
    val key: String,
    val title: String,
    val selected: Boolean = false,
    val tags: List<FilterTag> = emptyList(),
    val singleItem: Boolean = false
) : Parcelable
