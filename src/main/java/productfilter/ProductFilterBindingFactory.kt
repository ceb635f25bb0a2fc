package productfilter

import com.galdario.presentation.feature.countrySelection.CountrySelectionFragment

/**
 * A row-click callback bound to the screen that owns the list. [action] picks what the click
 * does on [owner]; 5 is the country list's "country chosen".
 */
class ProductFilterBindingFactory(
    private val owner: Any,
    private val action: Int
) : (String) -> Unit {

    override fun invoke(code: String) {
        when (action) {
            COUNTRY_SELECTED -> (owner as CountrySelectionFragment).presenter.onCountrySelected(code)
            else -> throw IllegalArgumentException("No row action $action")
        }
    }

    companion object {
        const val COUNTRY_SELECTED = 5
    }
}
