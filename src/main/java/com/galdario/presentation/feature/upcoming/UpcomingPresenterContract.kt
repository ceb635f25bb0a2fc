package com.galdario.presentation.feature.upcoming

import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** What an upcoming order's page asks of its presenter. */
interface UpcomingPresenterContract {
    /** The rewards banner's content. */
    val state: UpcomingPresenter.State

    /** Loads order [orderNumber]; [isPaused] when the member's deliveries are paused. */
    fun loadOrder(orderNumber: String, isPaused: Boolean)

    /** The page is shown (resumed) or left. */
    fun setScreenActive(active: Boolean)

    fun onRewardsBannerClicked(orderNumber: String)
    fun onRecipeClicked(recipeItem: RecipeItem, orderNumber: String)
    fun onRecipeAddedToCart()
    fun onAddonClicked(addOnItem: AddOnItem, orderNumber: String)
    fun onRecipeManageMenuClicked(orderNumber: String, pausedUntilDate: String)
    fun onSkipDeliveryDetailsClicked(orderNumber: String)
    fun onChooseRecipesClicked(
        source: UpcomingChooseRecipesSource,
        orderNumber: String,
        deepLinkAction: String,
        onResult: (() -> Unit)?
    )
    fun onPreviewMenuClicked(orderNumber: String, pausedUntilDate: String)
    fun onHelpClicked(orderNumber: String)
    fun onDeepLink(orderNumber: String, tab: String, source: UpcomingChooseRecipesSource)
    fun onFavoriteBannerClicked()

    /** The order's switch: [isChecked] true brings a skipped order back, false asks to skip it. */
    fun onSwitchToggled(orderNumber: String, isChecked: Boolean, source: OrderActionSource)
    fun onReactivationClicked()

    /** The order's title: its summary (delivery, address, payment, price). */
    fun onOrderSummaryClicked(orderNumber: String)
}
