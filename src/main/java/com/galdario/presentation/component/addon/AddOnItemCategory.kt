/*
 * Parcelable id-and-name pair, written as an int then a string and read back in that same order.
 * AddOnItem writes these records inline within its own Parcel, once for its single category and
 * once per list entry.
 */
package com.galdario.presentation.component.addon

import android.os.Parcel
import android.os.Parcelable

data class AddOnItemCategory(val id: Int, val name: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddOnItemCategory> {
        override fun createFromParcel(parcel: Parcel): AddOnItemCategory {
            return AddOnItemCategory(parcel)
        }

        override fun newArray(size: Int): Array<AddOnItemCategory?> {
            return arrayOfNulls(size)
        }
    }
}
