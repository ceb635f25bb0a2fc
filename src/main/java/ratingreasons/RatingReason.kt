package ratingreasons

import android.os.Parcel
import android.os.Parcelable

/**
 * One reason a member can give with a recipe rating: its [key] (the reason code sent with the
 * rating), the [title] shown in the list and the member's own [comment] on it, if any.
 */
data class RatingReason(
    val key: String,
    val title: String,
    val comment: String? = null
) : Parcelable {

    /** The reason code under the name the rating presenter reads. */
    val a: String get() = key

    /** The comment under the name the rating presenter reads. */
    val c: String? get() = comment

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RatingReason> {

        override fun createFromParcel(parcel: Parcel): RatingReason =
            RatingReason(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString())

        override fun newArray(size: Int): Array<RatingReason?> = arrayOfNulls(size)
    }
}
