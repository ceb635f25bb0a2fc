/*
 * Carries out the presenter's navigation requests for the reactivation screen. It opens the
 * voucher screen and hands the voucher that screen returns to a callback through a fragment result
 * listener that is used once, finishes the host activity with the order number as its result, and
 * pops the back stack.
 */
package com.galdario.presentation.feature.accountReactivation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.util.extension.navigate
import com.galdario.presentation.util.extension.popBackStack
import reactivation.AccountReactivationNavigator
import reactivation.ApplyVoucherFragmentArgs

class AccountReactivationRouter(
    private val activity: Activity,
    private val fragment: Fragment
) : AccountReactivationNavigator {

    override fun navigateApplyVoucher(
        viewOrigin: AccountReactivationViewOrigin,
        voucherListener: (String?) -> Unit
    ) {
        // The listener is registered before navigating so the voucher screen's result is caught,
        // and it is cleared after the first result so later results are not delivered; the voucher
        // is null if the bundle lacks it.
        fragment.setFragmentResultListener(
            AccountReactivationFragment.NAVIGATE_APPLY_VOUCHER_REQUEST_KEY
        ) { requestKey, bundle ->
            if (requestKey == AccountReactivationFragment.NAVIGATE_APPLY_VOUCHER_REQUEST_KEY) {
                voucherListener.invoke(
                    bundle.getString(AccountReactivationFragment.REACTIVATION_VOUCHER)
                )
                fragment.clearFragmentResultListener(AccountReactivationFragment.NAVIGATE_APPLY_VOUCHER_REQUEST_KEY)
            }
        }
        fragment.navigate(
            ApplyVoucherFragmentArgs(viewOrigin)
        )
    }

    override fun finishWithOrderNumber(orderNumber: String) {
        val resultIntent = Intent()
        // The caller reads the order number from the "orderNumber" extra of a RESULT_OK result.
        resultIntent.putExtra("orderNumber", orderNumber)
        activity.run {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun navigateBack() {
        fragment.popBackStack()
    }
}
