/*
 * Declares the two sides of Your box's presenter and its small helpers. The presenter drives
 * CheckoutYourBoxView with the formatted lists, market offers, warnings, prices and the
 * unsaved-changes banner. The screen forwards taps, lifecycle and saved state through
 * CheckoutYourBoxActions. CrossSellingClickListener carries an offer tap, and RatingItemFactory
 * gives recipe rows their subtitle.
 */
package checkoutyourbox

import android.os.Bundle
import checkoutlist.CheckoutListViewItem
import checkoutlist.CheckoutListViewState
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import com.galdario.presentation.feature.checkoutYourBox.CheckoutRecyclerItem
import models.OrderPricing

/** What Your box's presenter shows on its screen. */
interface CheckoutYourBoxView {
    /**
     * Takes the state that CheckoutStringFormatter.format builds: both lists, their titles, the
     * summary and the banner state.
     */
    fun showRecipesAndAddOns(state: CheckoutListViewState)
    fun showCrossSelling(items: ArrayList<CheckoutRecyclerItem.CrossSellingItem>)
    fun showDefaultRecipeWarning()
    fun showRecipeWarning(text: String)
    fun hideRecipeWarning()
    fun showAddOnWarning()
    fun hideAddOnWarning()
    fun showErrorToast()
    fun setConfirmOrderVisible(isVisible: Boolean)
    fun showConfirmLoading()
    fun hideConfirmLoading()
    fun setConfirmLoading(isActive: Boolean)
    fun setPriceBreakdownAvailable(isAvailable: Boolean)

    @Suppress("LongParameterList")
    fun showOrderPrice(
        orderPrice: OrderPricing,
        currencyCode: String,
        language: String,
        isDiscount: Boolean,
        maxRecipesPerBox: Int,
        disclaimer: CharSequence
    )

    fun showUnsavedBanner(state: OrderUnsavedBannerState)
    fun hideComposeBanner()
    fun showContent()
    fun hideContent()
    fun showPriceBreakdownError()
}

/** What Your box asks of its presenter. */
interface CheckoutYourBoxActions {
    fun onAddOnAdded(id: Int)
    fun onOrderInfoLoaded(info: SharedOrderInfo)
    fun onDestroy()
    fun restoreState(savedInstanceState: Bundle)
    fun saveState(outState: Bundle)
    fun observeData(reload: Boolean)
    fun onAddOnSelected(id: Int, quantity: Int)
    fun onRecipeIncreased(id: Int)
    fun onItemRemoved(item: CheckoutListViewItem)
    fun onSaveClicked()
    fun onUnsavedBannerClicked()
    fun onExploreMoreClicked()
    fun updateSelection(selectedId: Int)
}

/** A tap on a market offer. */
fun interface CrossSellingClickListener {
    fun onClick(item: CheckoutRecyclerItem.CrossSellingItem)
}

/** Builds the recipe lines' portions text of Your box's recipe list. */
class RatingItemFactory {
    /**
     * Returns the recipe line's label, which CheckoutStringFormatter fills with the portions text.
     * A line without a label gets an empty subtitle.
     */
    fun subtitle(item: CheckoutListViewItem): String = item.label ?: ""
}
