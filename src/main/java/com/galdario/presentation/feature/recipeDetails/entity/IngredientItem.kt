/*
 * Holds one recipe ingredient's title, image and quantity as strings, and implements Parcelable by
 * hand so it can be written to a Parcel. The write and read sides must use the same field order.
 */
package com.galdario.presentation.feature.recipeDetails.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
data class IngredientItem(
    val title: String,
    val image: String,
    val quantity: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(image)
        out.writeString(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientItem> = object : Parcelable.Creator<IngredientItem> {
            // Reads the three strings back in the order writeToParcel wrote them; a null string
            // makes the !! checks throw.
            override fun createFromParcel(parcel: Parcel) = IngredientItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<IngredientItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
}
