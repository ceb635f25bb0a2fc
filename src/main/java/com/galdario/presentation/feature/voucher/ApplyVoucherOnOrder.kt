/*
 * Applies a voucher code to an order through the presenter's interactor and sends the outcome to
 * the view. Errors go to ApplyVoucherCatch and each result goes to VoucherApplyCollector. Progress
 * is hidden when the flow ends, in every case.
 */
package com.galdario.presentation.feature.voucher

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

internal class ApplyVoucherOnOrder(
    private val orderId: Int,
    private val presenter: VoucherPresenter,
    private val reference: String,
    private val code: String,
) {
    suspend operator fun invoke() {
        presenter
            .applyVoucherInteractor
            .applyVoucher(orderId, reference, code)
            .catch { cause ->
                ApplyVoucherCatch(presenter).invoke(cause)
            }
            .onCompletion {
                ApplyVoucherCompletion(presenter).invoke()
            }
            .collect(VoucherApplyCollector(presenter))
    }
}
