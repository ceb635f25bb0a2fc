/*
 * Shows progress when collection of the voucher lookup flow begins.
 */
package com.galdario.presentation.feature.voucher

internal class ValidateVoucherOnStart(
    private val presenter: VoucherPresenter
) {
    suspend operator fun invoke() {
        presenter.view?.showProgress()
    }
}
