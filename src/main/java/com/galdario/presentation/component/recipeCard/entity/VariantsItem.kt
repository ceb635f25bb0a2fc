/*
 * Holds one selectable variant (id, title, selection state, card type and fee) as a Compose value
 * carried in a Parcel. writeToParcel and VariantsItemCreator use the same five-step order: int id,
 * title string, 1 or 0 for isSelected, itemType with its class name, then fee as a double.
 */
package com.galdario.presentation.component.recipeCard.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
data class VariantsItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean,
    val itemType: ItemType,
    val fee: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = VariantsItemCreator()

        class VariantsItemCreator : Parcelable.Creator<VariantsItem> {
            override fun createFromParcel(parcel: Parcel): VariantsItem {
                // The title assertion and the ItemType cast both throw if null was read, and
                // readParcelable needs this class's loader to resolve the stored class name.
                return VariantsItem(
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                    itemType = parcel.readParcelable<ItemType>(VariantsItem::class.java.classLoader) as ItemType,
                    fee = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<VariantsItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(if (isSelected) 1 else 0)
        // writeParcelable includes the class name, so the reader can rebuild the concrete
        // ItemType.
        parcel.writeParcelable(itemType, flags)
        parcel.writeDouble(fee)
    }
}
