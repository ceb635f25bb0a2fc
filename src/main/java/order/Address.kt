package order

import android.os.Parcel
import android.os.Parcelable

/** The address of an order's summary: the [street] line as the back-end writes it out, and its [country]. */
class Address(val street: String, val country: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel) = Address(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
