/*
 * Shows the view's loading indicator when order collection begins.
 */
package com.galdario.presentation.feature.upcoming

internal fun UpcomingPresenter.onOrderCollectStarted() {
    view?.showLoading()
}
