/*
 * Holds a product variant's id, title and recipe card type and lets it be passed inside an Android
 * Parcel. The parcel constructor and writeToParcel must keep the same field order (id, title, then
 * type), and CREATOR rebuilds instances in that order.
 */
package com.galdario.domain.product

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import recipes.RecipeCardVariant

@StabilityInferred(parameters = 0)
data class ProductVariant(
    val id: Int,
    val title: String,
    val type: RecipeCardVariant
) : Parcelable {
    /**
     * Throws a NullPointerException if the parcel holds a null title or type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable<RecipeCardVariant>(ProductVariant::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductVariant> {
        override fun createFromParcel(parcel: Parcel): ProductVariant? {
            return ProductVariant(parcel)
        }

        override fun newArray(size: Int): Array<ProductVariant?> {
            return arrayOfNulls(size)
        }
    }
}
