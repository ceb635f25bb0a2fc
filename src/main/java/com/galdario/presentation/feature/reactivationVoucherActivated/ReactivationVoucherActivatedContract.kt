package com.galdario.presentation.feature.reactivationVoucherActivated

import android.content.SharedPreferences

/** What the voucher-activated screen asks of its presenter. */
interface ReactivationVoucherActivatedViewContract {
    fun onDoneClicked()
}

/** Leaves the voucher-activated screen. */
interface ReactivationVoucherActivatedRouter {
    fun close()
}

/** The stored state the voucher-activated screen reads. */
class ReactivationVoucherActivatedHelper(val cache: SharedPreferences)
