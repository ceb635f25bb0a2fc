package com.galdario.presentation.feature.voucher

import com.galdario.domain.order.ApplyVoucherInteractor
import kotlinx.coroutines.launch
import voucherDomain.VoucherRepository

/** Checks the code (a blank one is refused at once), then applies it to the order. */
class VoucherPresenterImpl(
    applyVoucherInteractor: ApplyVoucherInteractor,
    voucherRepository: VoucherRepository
) : VoucherPresenter(applyVoucherInteractor, voucherRepository) {

    override fun applyVoucher(orderId: Int, reference: String, code: String) {
        val trimmed = code.trim()
        if (trimmed.isEmpty()) {
            view?.showEmptyVoucherError()
            return
        }
        launch {
            ValidateVoucher(orderId, this@VoucherPresenterImpl, trimmed, reference).invoke()
        }
    }
}
