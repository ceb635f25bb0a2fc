/*
 * Taps from the current box tab. CurrentContract extends this and answers most taps by passing
 * them to its own steps, leaving the rest for the presenter to write.
 */
package contract

import com.galdario.presentation.component.addon.AddOnItem

/** What the current box tab asks of its presenter. */
interface CurrentPresenterContract {
    fun refreshData()
    fun onReferralBannerClicked()
    fun onPrimaryActionClicked()
    /**
     * CurrentContract retries by calling refreshData again.
     */
    fun onNetworkErrorRetryPressed()
    fun onBackToTopPressed()
    fun onGetTheHelpPressed()
    fun onOrderDetailsPressed()
    fun onHeaderButtonPressed()
    fun onSkipPressed()
    fun onWebViewDeeplinkReceived(deeplink: String)
    fun setPendingDeeplink(deeplink: String?)
    fun checkNotificationPermission()
    fun onBookmarkRecipe(addToBookmarks: Boolean, position: Int)
    /**
     * The item is Any: CurrentContract acts only on a RecipeItem and ignores anything else.
     */
    fun onUncookedRecipeClicked(item: Any)
    fun skipRecipe(item: Any, position: Int)
    fun onAddOnPressed(addOn: AddOnItem)
}
