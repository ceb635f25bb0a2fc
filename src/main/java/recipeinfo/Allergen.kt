package recipeinfo

import android.os.Parcel
import android.os.Parcelable

/** An allergen as a recipe card lists it: its [key], its shown [name] and its icon's [imageUrl]. */
data class Allergen(
    val key: String,
    val name: String,
    val imageUrl: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Allergen> {
            override fun createFromParcel(parcel: Parcel): Allergen =
                Allergen(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Allergen?> = arrayOfNulls(size)
        }
    }
}
