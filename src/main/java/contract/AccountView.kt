package contract

import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import viewitem.AccountViewItem
import viewstate.AccountViewState

/**
 * The account tab as its presenter drives it. The screen implements the first group; the
 * presenter's own names in the second group are carried out through them.
 */
interface AccountView {
    fun showLoading()
    fun showContent()
    fun showError()
    fun showViewState(viewItem: AccountViewState)
    fun setPausedMessage(email: String)
    fun setHeaderItemListVisible(visible: Boolean)
    fun setHeaderUnpause(isVisible: Boolean)
    fun setHeaderReactivation(isVisible: Boolean)
    fun setManageItemsVisible(visible: Boolean)
    fun showActiveAccountDetails(accountDetails: List<AccountHeaderViewItem>)
    fun showPausedAccountDetails(accountDetails: List<AccountHeaderViewItem>)
    fun hideAccountBadge()

    /** The error text is hidden by [showLoading], which follows at every load. */
    fun hideError() = Unit

    /** false while the account loads, true once its rows are there. */
    fun setLoading(isLoaded: Boolean) = if (isLoaded) showContent() else showLoading()

    fun clearHeaderItems() = showActiveAccountDetails(emptyList())

    fun showHeaderItems(items: List<AccountHeaderViewItem>) {
        setHeaderItemListVisible(true)
        showActiveAccountDetails(items)
    }

    fun showPausedItems(items: List<AccountHeaderViewItem>) {
        setHeaderItemListVisible(false)
        showPausedAccountDetails(items)
    }

    fun setPausedBannerVisible(visible: Boolean) = setHeaderUnpause(visible)

    fun setStoppedBannerVisible(visible: Boolean) = setHeaderReactivation(visible)

    fun setSubscriptionItemsVisible(visible: Boolean) = setManageItemsVisible(visible)

    /** The paused banner's message names the date the pause ends. */
    fun showPausedUntil(date: String) = setPausedMessage(date)

    fun showAccountViewItem(item: AccountViewItem) = showViewState(AccountViewState(item.version, item.items))
}
