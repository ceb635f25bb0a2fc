/*
 * A recipe attribute that can be passed through an Android Parcel. writeToParcel and
 * createFromParcel must agree field by field, and the parcel order differs from the constructor
 * order, so both sides and the hashCode listing have to change together.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcel
import android.os.Parcelable

data class Attribute(val rank: Int, val key: String, val name: String, val isVisible: Boolean) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<Attribute> {
        /**
         * Reads in the written order (key, name, isVisible, rank), then rearranges the values into
         * constructor order; if either string was written as null, the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): Attribute {
            val key = parcel.readString()!!
            val name = parcel.readString()!!
            // Booleans travel as an Int, and any non-zero value reads as true, which matches the 1
            // written for true.
            val isVisible = parcel.readInt() != 0
            val rank = parcel.readInt()

            return Attribute(rank, key, name, isVisible)
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }

    // Fields are listed in parcel order (key, name, isVisible, rank), not constructor order.
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (if (isVisible) 1 else 0)
        return result * 31 + rank.hashCode()
    }

    override fun toString(): String {
        return "Attribute(key=$key, name=$name, isVisible=$isVisible, rank=$rank)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }
}
