package com.galdario.presentation.feature.checkoutYourBox

/** Displays the loading skeleton when add-ons loading starts. */
internal fun CheckoutYourBoxPresenter.showAddOnsLoading() {
    // Skipped when no view is attached.
    view?.showLoading()
}
