package voucher

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.feature.accountReactivation.AccountReactivationFragment
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.voucherValidation.entity.VoucherData

/**
 * Where the voucher input leads. Opened from the reactivation screen, it hands the code back to
 * it and closes; as the first screen (a reactivation link with a voucher), it goes on to the
 * reactivation screen with the code.
 */
class VoucherValidationRouter(private val fragment: Fragment) {

    fun continueWithVoucher(viewOrigin: AccountReactivationViewOrigin, voucherData: VoucherData) {
        openVoucherDetails(viewOrigin, voucherData.code)
    }

    /** Goes on with [code], the last voucher found valid; null goes on without a voucher. */
    fun openVoucherDetails(viewOrigin: AccountReactivationViewOrigin, code: String?) {
        val navController = fragment.findNavController()
        if (navController.previousBackStackEntry != null) {
            fragment.setFragmentResult(
                AccountReactivationFragment.NAVIGATE_APPLY_VOUCHER_REQUEST_KEY,
                bundleOf(AccountReactivationFragment.REACTIVATION_VOUCHER to code)
            )
            navController.popBackStack()
        } else {
            navController.navigate(
                R.id.action_voucherValidation_to_accountReactivation,
                bundleOf(
                    "viewOrigin" to viewOrigin,
                    AccountReactivationFragment.REACTIVATION_VOUCHER to code
                )
            )
        }
    }

    fun close() {
        if (!fragment.findNavController().popBackStack()) {
            fragment.requireActivity().finish()
        }
    }
}
