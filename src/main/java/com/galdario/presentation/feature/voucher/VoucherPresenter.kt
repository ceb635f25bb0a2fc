package com.galdario.presentation.feature.voucher

import com.galdario.domain.order.ApplyVoucherInteractor
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.core.PresenterLogger
import voucherDomain.VoucherRepository
import vouchercontract.VoucherNavigator
import vouchercontract.VoucherView

/** The voucher input of an upcoming order: the code is looked up, then applied to the order. */
abstract class VoucherPresenter(
    val applyVoucherInteractor: ApplyVoucherInteractor,
    val voucherRepository: VoucherRepository
) : BasePresenter<VoucherView, VoucherNavigator>() {

    /** Where failed jobs go (the presenter's logger). */
    var errorHandler: PresenterLogger
        get() = logger
        set(value) {
            logger = value
        }

    /** What leaves the screen once the voucher is on the order. */
    fun viewSubscription(): VoucherNavigator = navigator

    abstract fun applyVoucher(orderId: Int, reference: String, code: String)
}
