package country

import androidx.annotation.DrawableRes

/**
 * The discovery header for one country: the line that explains where the service delivers, and
 * the country's picture (its flag).
 */
data class CountryUiModel(
    val explanationTextRes: String,
    @DrawableRes val backgroundImageRes: Int
) {
    /** The header's text. */
    val name: String get() = explanationTextRes

    @get:DrawableRes
    val flagResId: Int get() = backgroundImageRes
}
