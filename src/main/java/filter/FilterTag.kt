package filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One filter tag a member can apply, e.g. key "vegetarian", label "Vegetarian". In the filter
 * dialog it also stands for a category row; [isSelected] is its state now, [isInitialSelected] its
 * state when the dialog opened.
 */
@Parcelize
data class FilterTag(
    val key: String,
    val label: String,
    val isSelected: Boolean = false,
    val isInitialSelected: Boolean = false
) : Parcelable
