package contract

import android.net.Uri
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import com.galdario.presentation.feature.account.entity.AccountManageItem
import com.galdario.presentation.feature.core.BasePresenter

/** What the account tab's screen asks of its presenter; the screen's names lead to the presenter's. */
interface AccountPresenterContract {
    fun onAccountManageItemClicked(manageAccountItem: AccountManageItem)
    fun onAccountHeaderItemClicked(accountHeaderViewItem: AccountHeaderViewItem)
    fun onPauseInfoClicked()
    fun onViewReady()
    fun onSignOutClicked()
    fun getUserAccountDetailsData()
    fun onChangeWeeklyPlanClicked()
    fun onBackClicked()
    fun setDeepLinkUri(deepLinkUri: Uri?)

    fun onHeaderItemClicked(item: AccountHeaderViewItem) = onAccountHeaderItemClicked(item)

    fun onPausedHeaderItemClicked(item: AccountHeaderViewItem) = onAccountHeaderItemClicked(item)

    fun onItemClicked(item: AccountManageItem) = onAccountManageItemClicked(item)

    fun onNavigateUpClicked() = onBackClicked()

    /** The tab's log out button. */
    fun onClearClicked() = onSignOutClicked()

    /** The paused banner's button: resume the membership (unpause). */
    fun onManageClicked() = accountNavigator.openUnpause()

    /** The stopped banner's button: reactivate the membership. */
    fun onReactivateClicked() = accountNavigator.openReactivation()

    fun onRetryClicked() = getUserAccountDetailsData()

    /** The presenter's navigator (the account presenter is a [BasePresenter] with an [AccountNavigator]). */
    private val accountNavigator: AccountNavigator
        get() = (this as BasePresenter<*, *>).navigator as AccountNavigator
}
