/*
 * A count of meals and portions that is parcelled as two Ints.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcel
import android.os.Parcelable

data class MealQuantity(val numberOfMeals: Int, val numberOfPortions: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numberOfMeals)
        out.writeInt(numberOfPortions)
    }

    companion object CREATOR : Parcelable.Creator<MealQuantity> {
        override fun createFromParcel(parcel: Parcel): MealQuantity {
            // Kotlin evaluates arguments left to right, so the first Int read fills numberOfMeals
            // and the second fills numberOfPortions, in the same order writeToParcel uses.
            return MealQuantity(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MealQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
