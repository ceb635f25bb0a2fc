/*
 * Looks up a voucher code's info, showing progress at start and a voucher error if the lookup
 * fails. VoucherValidateCollector then decides whether to apply the voucher to the order. Progress
 * stays visible on success until that collector or the apply flow hides it.
 */
package com.galdario.presentation.feature.voucher

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class ValidateVoucher(
    private val orderId: Int,
    private val presenter: VoucherPresenter,
    private val code: String,
    private val reference: String,
) {
    suspend operator fun invoke() {
        presenter.voucherRepository.getVoucherInfo(code)
            .onStart {
                ValidateVoucherOnStart(presenter).invoke()
            }
            .catch {
                ValidateVoucherCatch(presenter).invoke()
            }
            .collect(
                VoucherValidateCollector(
                    presenter,
                    orderId,
                    code,
                    reference
                )
            )
    }
}
