/*
 * Shows the view's error state when order collection fails.
 */
package com.galdario.presentation.feature.upcoming

internal fun UpcomingPresenter.onOrderCollectError() {
    view?.showError()
}
