/*
 * Applies one collected UpcomingViewItem to the view and to presenter state, in this order:
 * status, recipes and state-specific layout, then the change-delivery button and banners, then the
 * unskip follow-up, the incentive ribbon and finally the order summary. It writes several
 * presenter fields (isLoading, isIncentivisedOrder, isOrderSkipped, hasRecipes, favoritesCount,
 * hasIncentivisedOrder, isInitialLoad) that other presenter methods read. isInitialLoad is read
 * before it is cleared, so the first collection skips the navigate event and later ones track it.
 * The summary is published under the orderNumber parameter.
 */
package com.galdario.presentation.feature.upcoming

import analytics.AnalyticsEvents
import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.presentation.feature.upcoming.entity.FavoritesBannerState
import com.galdario.presentation.feature.upcoming.entity.OrderSummary
import com.galdario.presentation.feature.upcoming.entity.UpcomingState
import com.galdario.presentation.feature.upcoming.entity.UpcomingViewItem
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import pricing.PriceTier
import ordersummary.OrderSummaryViewState
import toggles.FeatureToggles
import tracking.AnalyticsTracker

internal suspend fun UpcomingPresenter.onUpcomingViewItemCollected(
    orderNumber: String,
    value: UpcomingViewItem
) {
    val viewItem = value.status

    view?.hideLoading()
    view?.showStatus(viewItem)

    isLoading = viewItem.isLocked
    val recipeItemList = recipeItemMapper.map(value.recipeList)
    // The map sets each item's isDisabled in place and returns the same item, so a locked order
    // shows every recipe disabled.
    view?.showRecipes(recipeItemList.map { it.isDisabled = isLoading; it })
    view?.showBoxTitle(value.boxTitle)
    view?.showContent()
    view?.setSkippedLabelVisible(!viewItem.isActive)

    when (viewItem.state) {
        UpcomingState.EDITABLE -> {
            view?.showEditableState()
        }
        UpcomingState.SKIPPED -> {
            view?.showSkippedState()
        }
        else -> {
            // The help web item is refreshed only for states other than EDITABLE and SKIPPED.
            helpWebViewItem = value.webViewItem
            view?.showDefaultState()
        }
    }

    if (viewItem.isLocked) {
        view?.showLockedState()
    } else {
        view?.showUnlockedState()
    }

    isIncentivisedOrder = viewItem.isIncentivised

    // isInitialLoad still holds its value from before this call, because it is cleared only after
    // the incentive check below.
    if (isIncentivisedOrder && !isInitialLoad) {
        val event = AnalyticsEvents.incentivisedOrderNavigate
        AnalyticsTracker.track(event)
    }

    if (FeatureToggles.changeDeliveryEnabled.get() && isIncentivisedOrder && viewItem.canChangeDelivery) {
        view?.showChangeDeliveryButton()
    } else {
        view?.hideChangeDeliveryButton()
    }

    if (FeatureToggles.rewardsBannerEnabled.get()) {
        handleRewardsBanner()
    }

    isOrderSkipped = !viewItem.isActive
    hasRecipes = !viewItem.isLocked
    if (orderDetails.hasAddOns) {
        view?.showAddOns(value.addOnList)
    }

    // FAVORITES BANNER
    val count = value.orderFavoriteRecipesCount
    favoritesCount = count

    val isOrderFilled = viewItem.state != UpcomingState.NONE
    // Example: a count of 3, state EDITABLE and the toggle on give 3. A count of 0, state NONE or
    // the toggle off give null, which hides the banner.
    val displayCount = if (count > 0 && isOrderFilled && FeatureToggles.favoritesBannerEnabled.get()) {
        count
    } else {
        null
    }

    if (displayCount != null) {
        view?.showFavoritesBanner(displayCount, isOrderSkipped)
        favoritesBannerState.update { FavoritesBannerState.SHOWN(displayCount) }
    } else {
        view?.hideFavoritesBanner()
        favoritesBannerState.update { FavoritesBannerState.HIDDEN }
    }

    view?.refreshLayout()

    // SKIP/UNSKIP ORDER SUCCESS
    value.orderAction.let {
        // Only an UNSKIPPED action opens recipe selection. Its source maps to an analytics source,
        // and every other source is reported as NONE.
        if (it.action == UpcomingOrderAction.Action.UNSKIPPED) {
            val source = when (it.source) {
                UpcomingOrderAction.Source.UN_SKIP_ORDER_CTA -> {
                    UpcomingChooseRecipesSource.UNSKIP_CTA
                }
                UpcomingOrderAction.Source.FAVORITE_BANNER_SKIPPED -> {
                    UpcomingChooseRecipesSource.FAVORITES_BANNER_SKIP
                }
                UpcomingOrderAction.Source.UN_SKIP_MANAGE_MENU,
                UpcomingOrderAction.Source.PREVIEW_MENU,
                UpcomingOrderAction.Source.DEEP_LINK,
                UpcomingOrderAction.Source.REWARD_BANNER,
                UpcomingOrderAction.Source.NONE -> {
                    UpcomingChooseRecipesSource.NONE
                }
            }

            chooseRecipes(it.order.number, it.week, source)
        }
    }

    view?.refreshActions()

    fun checkForIncentivisedOrder() {
        if (viewItem.state != UpcomingState.SKIPPED) {
            // The incentive's magnitude is used, so -5 and 5 both give 5.0. A null incentive gives
            // 0.0 and no ribbon.
            val rewardChange = orderDetails.price.incentive?.toDouble()?.let { abs(it) } ?: 0.0
            if (rewardChange > 0) {
                // This is set before the event check, which returns early while it is false.
                hasIncentivisedOrder = true
                checkAndSendIncentivisedOrderViewEvent()
                view?.showIncentivisedRibbon(incentivisedRibbonTitle(), rewardChange)
            }
        }
    }

    checkForIncentivisedOrder()
    isInitialLoad = false

    // ORDER SUMMARY
    val orderSummary = with(orderDetails) {
        // Quantities are summed, not items: two non-premium recipes of quantity 1 and one premium
        // recipe of quantity 2 give 2 and 2.
        val freeRecipesQtd = recipes.sumOf { if (it.price.tier !is PriceTier.Premium) it.selection.quantity else 0 }
        val premiumRecipesQtd = recipes.sumOf { if (it.price.tier is PriceTier.Premium) it.selection.quantity else 0 }
        val addOnQtd = addOns.orEmpty().sumOf { it.quantity }
        val orderDeliveryDay = dateFormatters.dayFormatter.format(deliveryDate)
        // Joins the formatted window start and end with a hyphen.
        val orderDelivery = "${dateFormatters.timeFormatter.format(deliveryWindow.start)}-${dateFormatters.timeFormatter.format(deliveryWindow.end)}"
        val orderBilledDate = dateFormatters.billingDateFormatter.format(billingDate)
        val orderIsFirstDelivery = deliveryNumber == 1
        OrderSummary(
            freeRecipesQtd,
            premiumRecipesQtd,
            addOnQtd,
            orderDeliveryDay,
            orderDelivery,
            orderBilledDate,
            address,
            plan,
            orderIsFirstDelivery,
            price
        )
    }

    orderSummaryPublisher.publish(orderNumber, OrderSummaryViewState.Loaded(orderSummary))
}
