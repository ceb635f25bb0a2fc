/*
 * Hides progress and shows the failure message, or empty text, when voucher application fails.
 */
package com.galdario.presentation.feature.voucher

internal class ApplyVoucherCatch(private val presenter: VoucherPresenter) {
    suspend operator fun invoke(cause: Throwable) {
        presenter.view?.hideProgress()
        presenter.view?.showError(cause.message.orEmpty())
    }
}
