/*
 * Sends each unsaved-banner state from the presenter to an UnsavedBannerCollector.
 */
package com.galdario.presentation.feature.checkoutYourBox

class UnsavedBannerObserver(private val presenter: CheckoutYourBoxPresenter) {

    suspend fun observe() {
        presenter.unsavedBannerState.collect(UnsavedBannerCollector(presenter))
    }
}
