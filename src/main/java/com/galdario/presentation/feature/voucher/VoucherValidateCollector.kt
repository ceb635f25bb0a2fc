/*
 * Decides from a voucher's info whether to apply the voucher. Vouchers that target reactivating
 * customers are rejected with an error. Every other voucher is applied to the order with the same
 * code and reference.
 */
package com.galdario.presentation.feature.voucher

import com.galdario.domain.promotions.entity.TargetingGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import promotion.VoucherInfo

internal class VoucherValidateCollector(
    private val presenter: VoucherPresenter,
    private val orderId: Int,
    private val code: String,
    private val reference: String
) : FlowCollector<VoucherInfo?> {
    override suspend fun emit(value: VoucherInfo?) {
        // A null info has a null group, so it goes to the else branch and is still applied.
        when (value?.targetingGroup) {
            TargetingGroup.REACTIVATING_CUSTOMERS -> {
                presenter.view?.hideProgress()
                presenter.view?.showVoucherError()
            }
            else -> {
                // Applying runs in a new presenter coroutine, so emit returns without waiting for
                // the apply result.
                presenter.launch {
                    ApplyVoucherOnOrder(
                        orderId,
                        presenter,
                        reference,
                        code
                    ).invoke()
                }
            }
        }
    }
}
