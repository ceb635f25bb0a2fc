package com.galdario.presentation.feature.upcoming

import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.presentation.component.addon.AddOnItem

/** What the upcoming order's screen asks of [UpcomingPresenter]. */
interface UpcomingContract {
    /** The rewards banner's content. */
    val state: UpcomingPresenter.State

    fun onRewardsBannerCtaClicked(source: String)

    fun onVisibilityChanged(visible: Boolean)

    fun onChangeDelivery(deliveryNumber: Int, source: String)

    fun onEditDeliveryClicked(deliveryNumber: Int, source: String)

    fun onReloadRequested()

    fun onFavoriteBannerClicked()

    fun onBookmarkStateChange(recipeId: Int, newState: Boolean)

    fun onDeepLinkChooseRecipes(source: String, deepLinkAction: String, chooseRecipesSource: UpcomingChooseRecipesSource)

    fun onHelpClicked()

    fun onAddOnClicked(addOn: AddOnItem)

    fun onRecipeClicked(id: Int)

    fun onSkipClicked(orderNumber: String, isSkipped: Boolean, source: OrderActionSource)

    fun onSkipDeliveryDetailsClicked(deliveryNumber: Int, orderNumber: String)

    fun loadOrder(orderNumber: String, isIncentivisedOrder: Boolean)
}
