package presenter

/** The taps of the add-on details screen's Compose views. */
interface AddOnDetailsComposePresenter {
    fun onBackClicked()
    fun onAddToBoxClick()
}
