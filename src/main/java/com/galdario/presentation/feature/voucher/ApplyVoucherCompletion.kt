/*
 * Hides progress once voucher application ends, whether it succeeded or failed.
 */
package com.galdario.presentation.feature.voucher

internal class ApplyVoucherCompletion(private val presenter: VoucherPresenter) {
    suspend operator fun invoke() {
        presenter.view?.hideProgress()
    }
}
