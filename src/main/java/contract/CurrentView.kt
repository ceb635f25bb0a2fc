package contract

import androidx.annotation.ColorRes
import base.ProgressView
import com.galdario.presentation.component.addon.AddOnItem

/**
 * The current box tab. The first group is what the screen shows with its own views; the second
 * names the presenter's steps, carried out with the first.
 */
interface CurrentView : ProgressView {
    fun showAddOns(subscriptions: List<AddOnItem>)
    fun setReferralBannerTexts(isVoucherAvailable: Boolean)
    fun showReactivationBanner(nextOrderDate: String)
    fun showSuccessToast()
    fun showErrorToast()
    fun showNetworkError()
    fun hideNetworkError()
    fun showUncookedRecipes(title: String, recipes: List<Any>)
    fun showAccountBadge()
    fun hideUncookedRecipes()
    fun showChildViews()
    fun hideChildViews()
    fun refreshUncookedRecipes()
    fun showEmptyState()
    fun hideEmptyState()
    fun showSkippedCard()
    fun hideSkippedCard()
    fun showScroll()
    fun hideScroll()
    fun showHeader(@ColorRes titleColor: Int, title: String, subtitle: String)
    fun clearHeader()
    fun hideAddOns()
    fun showReferralBanner()
    fun hideReferralBanner()
    fun hideLoading()
    fun showLoading()
    fun updateCartBadge(quantity: Int?)

    /** The box's content goes (before the next state is drawn). */
    fun hideContent() = hideScroll()

    fun hideCurrentOrder() = hideChildViews()

    /** No current box: the empty state with its help and first box buttons. */
    fun showNoOrder() {
        hideScroll()
        showEmptyState()
    }

    fun clearOrderInfo() = clearHeader()

    /** The program has no cart tab: the item count is kept for none. */
    fun setItemCount(count: Int?) = Unit

    fun setShowCounter(showCounter: Boolean) = Unit

    fun resetRecipeList() = hideUncookedRecipes()

    fun showCurrentOrder() {
        hideEmptyState()
        hideNetworkError()
        showScroll()
        showChildViews()
    }

    fun hideTrackBox() = clearHeader()

    /** The box's status as the header: its title in [statusColor] over the delivery day. */
    fun showTrackBox(@ColorRes statusColor: Int, title: String, subtitle: String) = showHeader(statusColor, title, subtitle)

    /** The box's recipes under [label]. */
    fun showRecipes(label: String, items: List<Any>) = showUncookedRecipes(label, items)

    fun showOrderStatus() = hideSkippedCard()

    /** A paused membership: the date it resumes, with the banner to reactivate now. */
    fun showPausedUntil(date: String) = showReactivationBanner(date)

    fun showDeliveryDetails() = hideUncookedRecipes()

    fun showNextDelivery() = showSkippedCard()

    fun showDeliveryBanner() = showReferralBanner()

    fun showRecipeRating() = Unit

    fun showStatusLabel() = Unit

    fun showRatingPrompt() = Unit

    fun showBookmarkError() = showErrorToast()

    fun hideBookmarkProgress() = hideProgress()

    fun showFavouriteAdded() = refreshUncookedRecipes()
}
