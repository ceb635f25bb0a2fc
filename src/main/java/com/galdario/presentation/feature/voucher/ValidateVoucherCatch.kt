/*
 * Handles a failed voucher lookup by hiding progress and showing the voucher error.
 */
package com.galdario.presentation.feature.voucher

internal class ValidateVoucherCatch(
    private val presenter: VoucherPresenter
) {
    suspend operator fun invoke() {
        presenter.view?.hideProgress()
        presenter.view?.showVoucherError()
    }
}
