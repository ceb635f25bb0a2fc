package model

import android.os.Parcel
import android.os.Parcelable

/** An ingredient a recipe takes that is not in the box (salt, oil), by [name]. */
data class AssumedIngredient(val name: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AssumedIngredient> {
        override fun createFromParcel(parcel: Parcel): AssumedIngredient = AssumedIngredient(parcel.readString()!!)

        override fun newArray(size: Int): Array<AssumedIngredient?> = arrayOfNulls(size)
    }
}
