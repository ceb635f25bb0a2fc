package badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes

/**
 * One label on a recipe card (a time, "Recommended", a count): its [text] and the [layout] that
 * draws it, a layout whose root is a TextView.
 */
data class Badge(
    val text: String,
    @LayoutRes val layout: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(layout)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel): Badge = Badge(parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }
}
