/*
 * A recipe badge title with its text and background colors, which are given as strings and
 * resolved to color Ints when the object is built. Only the three strings go into the Parcel, so
 * the Ints are recomputed on every read.
 */
package com.galdario.domain.recipe.entity

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Size
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.toArgb
import theme.AppColors

@Immutable
data class RecipeBadgeData(
    val title: String,
    @Size(min = 1) val titleColorValue: String,
    @Size(min = 1) val backgroundColorValue: String
) : Parcelable {

    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and copy; a
     * copy reruns init from the strings.
     */
    @ColorInt
    var titleColor: Int = 0
        private set

    @ColorInt
    var backgroundColor: Int = 0
        private set

    /**
     * Both colors are parsed inside one try, so a bad value in either string resets both colors to
     * the theme defaults, even if the title color had already parsed.
     */
    init {
        try {
            titleColor = Color.parseColor(titleColorValue)
            backgroundColor = Color.parseColor(backgroundColorValue)
        } catch (e: IllegalArgumentException) {
            titleColor = AppColors.badgeTitle.toArgb()
            backgroundColor = AppColors.badgeBackground.toArgb()
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipeBadgeData> {
        override fun createFromParcel(parcel: Parcel): RecipeBadgeData {
            return RecipeBadgeData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecipeBadgeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(titleColorValue)
        out.writeString(backgroundColorValue)
    }
}
