package model

import android.os.Parcel
import android.os.Parcelable

/** An ingredient of a recipe that contains an allergen, by [name]. */
data class ContainedIn(val name: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContainedIn> {
        override fun createFromParcel(parcel: Parcel): ContainedIn = ContainedIn(parcel.readString()!!)

        override fun newArray(size: Int): Array<ContainedIn?> = arrayOfNulls(size)
    }
}
