/*
 * Carries one add-on's display data between Android components by writing it into a Parcel and
 * rebuilding it. The Parcel constructor must read fields in exactly the order and form that
 * writeToParcel writes them, so a new field needs matching edits in both places.
 */
package com.galdario.presentation.component.addon

import android.os.Parcel
import android.os.Parcelable

data class AddOnItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val addOnItemCategory: AddOnItemCategory? = null,
    val price: String? = null,
    val discountedPrice: String? = null,
    val itemCount: Int = 0,
    val isSelected: Boolean = false,
    val categories: List<AddOnItemCategory> = emptyList(),
    val last30DaysLowestPrice: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AddOnItemCategory.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableListOf<AddOnItemCategory>().apply {
            // The list was written as its size and then each entry, for example 2 followed by two
            // id/name pairs. The count therefore drives how many entries are read.
            repeat(parcel.readInt()) {
                add(AddOnItemCategory.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(imageUrl)
        if (addOnItemCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addOnItemCategory.writeToParcel(out, flags)
        }
        out.writeString(price)
        out.writeString(discountedPrice)
        out.writeInt(itemCount)
        // The boolean goes in as 1 or 0 and reads back as true for any non-zero int.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(last30DaysLowestPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the factory that rebuilds items, and arrays of them, from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddOnItem> {
        override fun createFromParcel(parcel: Parcel): AddOnItem {
            return AddOnItem(parcel)
        }

        override fun newArray(size: Int): Array<AddOnItem?> {
            return arrayOfNulls(size)
        }
    }
}
