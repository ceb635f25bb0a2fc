package com.galdario.presentation.feature.reactivation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin

/** The reactivation screen's arguments: where it was opened from and a voucher to apply, if any. */
data class ReactivationFragmentArgs(
    val origin: AccountReactivationViewOrigin,
    val reactivationVoucherCode: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable(ORIGIN, origin)
        putString(VOUCHER, reactivationVoucherCode)
    }

    companion object {
        private const val ORIGIN = "origin"
        private const val VOUCHER = "reactivationVoucherCode"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReactivationFragmentArgs {
            bundle.classLoader = ReactivationFragmentArgs::class.java.classLoader
            return ReactivationFragmentArgs(
                origin = bundle.getSerializable(ORIGIN) as? AccountReactivationViewOrigin
                    ?: AccountReactivationViewOrigin.ACCOUNT,
                reactivationVoucherCode = bundle.getString(VOUCHER)
            )
        }
    }
}
