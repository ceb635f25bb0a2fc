package countryitem

import androidx.annotation.DrawableRes

/** One row of the country list; [countryCode] is what is saved when the row is chosen. */
data class CountryListItem(
    @DrawableRes val countryDrawable: Int,
    val countryName: String,
    val countryCode: String,
    val selected: Boolean
)
