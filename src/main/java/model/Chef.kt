package model

import android.os.Parcel
import android.os.Parcelable

/** The chef who wrote a recipe: [name], a short [description] and a portrait at [imageUrl]. */
data class Chef(
    val name: String,
    val description: String,
    val imageUrl: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Chef> {
        override fun createFromParcel(parcel: Parcel): Chef =
            Chef(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Chef?> = arrayOfNulls(size)
    }
}
