/*
 * Carries one recipe's rating data so it can be passed between Android components in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with the
 * rating reason last and handled by its own parcel methods.
 */
package com.galdario.presentation.feature.recipeRating.entity

import android.os.Parcel
import android.os.Parcelable
import ratingreasons.RatingReason

/**
 * A recipe item to rate
 */
data class RecipeRatingViewItem(
    val orderNumber: String,
    val recipeId: Int,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val rating: Float,
    val ratingReason: RatingReason
) : Parcelable {

    /**
     * This write order is the parcel layout. Reordering or adding a field here without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNumber)
        parcel.writeInt(recipeId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeFloat(rating)
        ratingReason.writeToParcel(parcel, flags)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeRatingViewItem> {
        /**
         * Reads the fields back in the exact order they were written. Each !! throws if a stored
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): RecipeRatingViewItem {
            return RecipeRatingViewItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                RatingReason.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an all-null array of the requested size, which Parcelable.Creator needs for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<RecipeRatingViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
