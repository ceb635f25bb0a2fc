/*
 * The country list screen, which its presenter fills with countries.
 */
package selection

import countryitem.CountryListItem

interface CountrySelectionView {

    fun showCountries(items: ArrayList<CountryListItem>)
}
