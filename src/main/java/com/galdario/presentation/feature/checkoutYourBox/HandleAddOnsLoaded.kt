package com.galdario.presentation.feature.checkoutYourBox

import com.galdario.presentation.component.addon.AddOnItem
import kotlinx.coroutines.launch

/**
 * Hides the loading skeleton, stores the loaded add-ons, and starts observers that rely on them.
 */
internal fun CheckoutYourBoxPresenter.handleAddOnsLoaded(addOns: List<AddOnItem>) {
    view?.hideLoading()
    // Assigned before the launches so both observers read this list, not an earlier one.
    this.addOns = addOns
    // start observing the data that depends on the add ons list
    launch { observeBoxItem() }
    launch { observeCheckoutBox() }
}
