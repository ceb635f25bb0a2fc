/*
 * Reacts to each apply result: success notifies the view, and failure shows the voucher error.
 */
package com.galdario.presentation.feature.voucher

import applyvoucher.ApplyVoucherResult
import kotlinx.coroutines.flow.FlowCollector

internal class VoucherApplyCollector(
    private val presenter: VoucherPresenter
) : FlowCollector<ApplyVoucherResult> {
    override suspend fun emit(value: ApplyVoucherResult) {
        if (value.success) {
            presenter.view?.onVoucherApplied()
            // After a success, the object returned by viewSubscription() is closed, and
            // ApplyVoucherOnOrder's completion hides progress.
            presenter
                .viewSubscription()
                .close()
        } else {
            presenter.view?.showVoucherError()
        }
    }
}
