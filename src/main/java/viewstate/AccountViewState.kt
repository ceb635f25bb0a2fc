package viewstate

import com.galdario.presentation.feature.account.entity.AccountManageItem

/** The account tab's rows and the line under them (the app's version). */
class AccountViewState(
    val title: String,
    val productFilters: List<AccountManageItem>
)
