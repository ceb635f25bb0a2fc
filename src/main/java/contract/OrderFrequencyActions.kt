/*
 * The order frequency screen's calls to its presenter: page load, option picks, dialog choices,
 * cancel and confirm, and the sheet closing.
 */
package contract

import com.galdario.presentation.feature.orderFrequency.entity.OrderFrequencyViewOrigin

/** What the order frequency screen asks of its presenter. */
interface OrderFrequencyActions {
    fun onPageLoaded(viewOrigin: OrderFrequencyViewOrigin)
    fun onOrderFrequencyChangeClicked()
    fun onFrequencyKeySelected(key: String)
    fun onDialogItemClicked(position: Int, key: String)
    fun onCancelClicked()
    fun onConfirmClicked()
    fun onSheetClosed(userInitiated: Boolean)
}
