package selection

interface CountrySelectionPresenterContract {

    /** Reads the offered countries and shows them, the selected one marked. */
    fun loadCountries()

    /** Saves the chosen country and closes the list. */
    fun onCountrySelected(selectedCountryCode: String)

    /** Closes the list without a change. */
    fun onClose()
}
