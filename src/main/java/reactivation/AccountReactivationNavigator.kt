package reactivation

import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin

/** Where the reactivation screen leads. */
interface AccountReactivationNavigator {
    /** Opens the voucher input; [voucherListener] gets the entered code (null: none). */
    fun navigateApplyVoucher(viewOrigin: AccountReactivationViewOrigin, voucherListener: (String?) -> Unit)

    fun finishWithOrderNumber(orderNumber: String)

    fun navigateBack()

    fun openVoucherInput(viewOrigin: AccountReactivationViewOrigin, voucherListener: (String?) -> Unit) =
        navigateApplyVoucher(viewOrigin, voucherListener)

    fun close() = navigateBack()

    /** Reactivated: the screen closes and hands [orderNumber] (the first order, if any) back. */
    fun openReactivationSuccess(orderNumber: String?) = finishWithOrderNumber(orderNumber.orEmpty())
}

typealias AccountReactivationRouter = AccountReactivationNavigator
