package selection

interface CountrySelectionRouter {

    /** Dismisses the country list. */
    fun close()
}
