package discovery

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/** What one discovery page shows; handed to the page under "discovery_page_configuration". */
class DiscoveryPageConfiguration(
    @DrawableRes val image: Int,
    val title: String,
    val description: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(image)
        dest.writeString(title)
        dest.writeString(description)
    }

    override fun equals(other: Any?): Boolean =
        other is DiscoveryPageConfiguration &&
            other.image == image && other.title == title && other.description == description

    override fun hashCode(): Int = (image * 31 + title.hashCode()) * 31 + description.hashCode()

    override fun toString(): String = "DiscoveryPageConfiguration(image=$image, title=$title, description=$description)"

    companion object {
        const val ARGUMENT_KEY = "discovery_page_configuration"

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryPageConfiguration> =
            object : Parcelable.Creator<DiscoveryPageConfiguration> {
                override fun createFromParcel(source: Parcel) = DiscoveryPageConfiguration(
                    source.readInt(),
                    source.readString().orEmpty(),
                    source.readString().orEmpty()
                )

                override fun newArray(size: Int) = arrayOfNulls<DiscoveryPageConfiguration>(size)
            }
    }
}
