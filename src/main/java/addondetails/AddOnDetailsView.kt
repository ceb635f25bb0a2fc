package addondetails

import domain.AddOnDetailsUiState

/** The add-on details screen as its presenter drives it. */
interface AddOnDetailsView {
    fun renderState(state: AddOnDetailsUiState)
}
