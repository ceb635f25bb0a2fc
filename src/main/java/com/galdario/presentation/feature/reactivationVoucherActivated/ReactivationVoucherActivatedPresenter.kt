package com.galdario.presentation.feature.reactivationVoucherActivated

import com.galdario.presentation.feature.core.BasePresenter

/** Confirms that the reactivation voucher was applied; Done closes the screen. */
class ReactivationVoucherActivatedPresenter :
    BasePresenter<Any, ReactivationVoucherActivatedRouter>(), ReactivationVoucherActivatedViewContract {

    lateinit var helper: ReactivationVoucherActivatedHelper

    override fun onDoneClicked() {
        navigator.close()
    }
}
