package com.galdario.presentation.feature.checkoutYourBox

import android.util.Log

/** Notifies the view about the failed add-ons loading and logs the error. */
internal fun CheckoutYourBoxPresenter.handleAddOnsError(error: Throwable) {
    view?.showLoadingError()
    // Tagged with the presenter class name; a null message logs as empty.
    Log.e(CheckoutYourBoxPresenter::class.simpleName, error.message.orEmpty(), error)
}
