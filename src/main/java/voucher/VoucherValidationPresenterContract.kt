package voucher

import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin

/** What the voucher input of the reactivation asks of its presenter. */
interface VoucherValidationPresenterContract {
    fun trackScreenViewed()
    fun onContinueClicked(viewOrigin: AccountReactivationViewOrigin)
    fun onBackPressed()
    fun onVoucherDetailsClicked(viewOrigin: AccountReactivationViewOrigin)

    /** Checks [code] on the back-end; a newer code cancels the check of an older one. */
    fun onVoucherInputCompleted(code: String?)
    fun getPlanInformation()
    fun setVoucherCode(voucherCode: String?)
    fun cancelVoucherInput()
}
