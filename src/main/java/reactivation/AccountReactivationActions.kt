package reactivation

import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin

/** What the reactivation screen asks of its presenter. */
interface AccountReactivationActions {
    fun onApplyVoucherButtonClicked(viewOrigin: AccountReactivationViewOrigin)
    fun onCloseClicked()
    fun trackScreenView()
    fun onReactivateButtonClicked()
    fun refreshUi()

    /** Keeps [code] (null: no voucher) and loads the delivery days. */
    fun fetchData(code: String?)
    fun selectDay(name: String?)
    fun selectDate(key: String?)
    fun selectSlot(label: String?)
}

typealias AccountReactivationPresenterContract = AccountReactivationActions
