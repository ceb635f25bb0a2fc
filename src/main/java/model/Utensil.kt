package model

import android.os.Parcel
import android.os.Parcelable

/** A utensil the member needs for a recipe (a pan, a grater), by [name]. */
data class Utensil(val name: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Utensil> {
        override fun createFromParcel(parcel: Parcel): Utensil = Utensil(parcel.readString()!!)

        override fun newArray(size: Int): Array<Utensil?> = arrayOfNulls(size)
    }
}
