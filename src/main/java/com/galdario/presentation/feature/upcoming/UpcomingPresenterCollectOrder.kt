/*
 * Turns each emitted version of one order into an UpcomingViewItem for the upcoming screen.
 * collectOrder first publishes a Loading order summary, then observes the order: the view's loader
 * shows when collection starts and hides on every emission, and each order with its action becomes
 * a status item, recipe and add-on items, a box title and a web view item. orderStatusToggle
 * decides whether status name, description, chip colour and header state come from the domain
 * status or from fixed per-status choices. Mapping errors go to collectOrderOnError and each item
 * to collectOrderOnCollect(orderId).
 */
package com.galdario.presentation.feature.upcoming

import com.galdario.domain.order.entity.Order.Status.Cancelled
import com.galdario.domain.order.entity.Order.Status.Delivered
import com.galdario.domain.order.entity.Order.Status.Dispatched
import com.galdario.domain.order.entity.Order.Status.Inactive
import com.galdario.domain.order.entity.Order.Status.Locked
import com.galdario.domain.order.entity.Order.Status.Paused
import com.galdario.domain.order.entity.Order.Status.Pending
import com.galdario.domain.order.entity.Order.Status.Processing
import com.galdario.domain.order.entity.Order.Status.RedeemableOrderState
import com.galdario.domain.order.entity.Order.Status.Shipped
import com.galdario.domain.order.entity.Order.Status.Skipped
import com.galdario.domain.order.entity.Order.Status.SkippedWithUnskip
import com.galdario.domain.order.entity.Order.Status.Unavailable
import com.galdario.domain.order.entity.Order.Status.Unconfirmed
import com.galdario.domain.order.entity.UnskipFlowEnum
import com.galdario.presentation.feature.upcoming.entity.UpcomingState
import com.galdario.presentation.feature.upcoming.entity.UpcomingStatusItem
import com.galdario.presentation.feature.upcoming.entity.UpcomingViewItem
import featuretoggle.FeatureToggles
import flowutils.collectEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ordersummary.OrderSummaryViewState
import upcomingview.UpcomingScreenState
import webview.WebViewTypes

/**
 * As an extension on UpcomingPresenter it reads hasPendingAction and supportedCountry and writes
 * the presenter's order and baseUrl on every emission, so those fields always hold the values of
 * the last mapped order.
 */
internal suspend fun UpcomingPresenter.collectOrder(orderId: String) {
    // Published before the observation starts, so order summary consumers are in Loading even
    // before the first order arrives or if it never does.
    orderSummaryPublisher.publish(orderId, OrderSummaryViewState.Loading)
    // onEach sits before map, so the loader hides as soon as an order arrives, before mapping;
    // getBaseUrl().first() suspends until a base URL is emitted and throws if that flow ends
    // empty, which, like any mapping exception, reaches catch; catch only sees upstream errors,
    // not ones thrown inside the collectEach action.
    upcomingOrderInteractor.observeOrder(orderId)
        .onStart {
            (view as UpcomingScreenState?)?.showLoading()
        }
        .onEach {
            (view as UpcomingScreenState?)?.hideLoading()
        }
        .map(
            transform = { orderWithAction ->
                this.order = orderWithAction.order
                this.baseUrl = webViewRepository.getBaseUrl().first()
                val mapper = upcomingViewItemMapper
                val order = orderWithAction.order
                val baseUrl = this.baseUrl
                val country = supportedCountry
                val hasPendingAction = this.hasPendingAction
                val getOrderAction = orderWithAction.action
                val recipeCount = order.recipes.sumOf { it.mealQuantity.value }
                val orderStatus = order.status
                val hasSkippedWithUnskip = orderStatus is SkippedWithUnskip
                val isOrderSkipped = hasSkippedWithUnskip || orderStatus is Skipped
                val statusFormatter = mapper.statusItemMapper

                // Colour resource of the status chip
                val labelResId = if (FeatureToggles.orderStatusToggle.isEnabled) {
                    // With the status toggle on, Skipped, SkippedWithUnskip and Inactive share one
                    // colour, Pending and Paused each get their own, and every other status gets
                    // the default.
                    when (orderStatus) {
                        is SkippedWithUnskip, is Skipped, is Inactive -> 2131100394
                        is Pending -> 2131100455
                        is Paused -> 2131100399
                        else -> 2131100413
                    }
                } else {
                    // With the toggle off, Inactive, Pending and Paused lose their own colours and
                    // take the default, while Locked, Processing and Delivered share one colour.
                    when (orderStatus) {
                        is SkippedWithUnskip, is Skipped -> 2131100393
                        is Locked, is Processing, is Delivered -> 2131100454
                        else -> 2131100412
                    }
                }

                val isEditable = order.statusInfo.isEditable
                val isRedeemable = orderStatus is RedeemableOrderState || orderStatus is Locked

                val titleResId = when {
                    // Only SkippedWithUnskip can choose between two titles; every other status,
                    // plain Skipped included, shows the same title.
                    hasSkippedWithUnskip -> {
                        // Example: SkippedWithUnskip with orderEditToggle on and a pending action
                        // takes this title; if either is false, it takes the next one.
                        if (FeatureToggles.orderEditToggle.isEnabled && hasPendingAction) {
                            2132083515
                        } else {
                            2132083516
                        }
                    }

                    else -> 2132083518
                }
                val weekLabel = statusFormatter.resources.getString(titleResId)
                val statusName = if (FeatureToggles.orderStatusToggle.isEnabled) {
                    // The domain's own status name is used, and the fixed text appears only when
                    // that name is empty.
                    orderStatus.name.ifEmpty { statusFormatter.labels.resources.getString(2132083531) }
                } else {
                    // This when is an expression without else, so it must list every Status
                    // subtype; a new status type fails to compile until it gets a branch here.
                    when (orderStatus) {
                        is RedeemableOrderState -> statusFormatter.labels.resources.getString(2132083520)
                        is Locked -> statusFormatter.labels.resources.getString(2132083526)
                        is Pending, is Shipped, is Processing -> {
                            // These three statuses share one label.
                            statusFormatter.labels.resources.getString(2132083527)
                        }

                        is Delivered -> statusFormatter.labels.resources.getString(2132083522)
                        is Cancelled -> statusFormatter.labels.resources.getString(2132083523)
                        is Skipped -> statusFormatter.labels.resources.getString(2132083530)
                        is SkippedWithUnskip -> statusFormatter.labels.resources.getString(2132083529)
                        is Unconfirmed -> statusFormatter.labels.resources.getString(2132083521)
                        is Paused -> statusFormatter.labels.resources.getString(2132083519)
                        is Dispatched -> statusFormatter.labels.resources.getString(2132083514)
                        is Unavailable -> statusFormatter.labels.resources.getString(2132083525)
                        is Inactive -> statusFormatter.labels.resources.getString(2132083531)
                    }
                }

                val description = if (FeatureToggles.orderStatusToggle.isEnabled) {
                    // The domain description is used unchanged, possibly empty.
                    orderStatus.description
                } else {
                    // Only the listed statuses get a description; every other status yields an
                    // empty string.
                    when (orderStatus) {
                        is Skipped -> statusFormatter.resources.getString(2132083092)
                        is Locked, is Delivered -> statusFormatter.resources.getString(2132083379)
                        is Processing -> statusFormatter.resources.getString(2132083381)
                        is RedeemableOrderState -> {
                            // numberOfRecipes both selects the plural form and fills the format
                            // argument, for example 3 recipes picks the plural form formatted with
                            // 3.
                            statusFormatter.resources.getQuantityString(
                                2131951629,
                                order.numberOfRecipes,
                                order.numberOfRecipes,
                            )
                        }

                        is SkippedWithUnskip -> {
                            // Same plural pattern, using a separate plural resource, for orders
                            // skipped with unskip.
                            statusFormatter.resources.getQuantityString(
                                2131951630,
                                order.numberOfRecipes,
                                order.numberOfRecipes,
                            )
                        }

                        else -> {
                            ""
                        }
                    }
                }

                val toggleHeaderStatus = if (FeatureToggles.orderStatusToggle.isEnabled) {
                    // With the toggle on, Locked also counts as editable, Paused joins the skipped
                    // state, and Pending has its own header state.
                    when (orderStatus) {
                        is RedeemableOrderState, is Locked -> UpcomingState.EDITABLE
                        is SkippedWithUnskip, is Skipped, is Paused -> UpcomingState.SKIPPED
                        is Pending -> UpcomingState.PENDING
                        else -> UpcomingState.NONE
                    }
                } else {
                    // With the toggle off, only RedeemableOrderState is editable, and Locked,
                    // Paused and Pending fall to NONE.
                    when (orderStatus) {
                        is RedeemableOrderState -> UpcomingState.EDITABLE
                        is SkippedWithUnskip, is Skipped -> UpcomingState.SKIPPED
                        else -> UpcomingState.NONE
                    }
                }
                val showEditOptions = when {
                    // For SkippedWithUnskip this is the exact negation of the condition that picks
                    // the first title, so the title and the edit options always change together.
                    hasSkippedWithUnskip -> {
                        // Example: edit toggle on with a pending action gives false; edit toggle
                        // off or no pending action gives true.
                        !FeatureToggles.orderEditToggle.isEnabled || !hasPendingAction
                    }

                    else -> orderStatus is Skipped
                }
                val isDeliverySlot = order.statusInfo.unskipFlow == UnskipFlowEnum.DELIVERY_SLOT
                val statusItem = UpcomingStatusItem(
                    orderId = order.id,
                    orderNumber = order.number,
                    labelResId = labelResId,
                    isEditable = isEditable,
                    isRedeemable = isRedeemable,
                    weekLabel = weekLabel,
                    statusLabel = statusName,
                    statusDescription = description,
                    toggleHeaderStatus = toggleHeaderStatus,
                    showEditOptions = showEditOptions,
                    sixthWeekSkipped = isDeliverySlot,
                    orderStatusMessage = orderStatus.tooltipMessage(),
                    hasDeliverySlots = order.hasDeliverySlots,
                )

                UpcomingViewItem(
                    statusItem = statusItem,
                    recipesItems = order.recipes.map {
                        // Recipes keep their order and are each mapped with the presenter's
                        // supported country.
                        mapper.recipeMapper.toRecipeItem(it, country)
                    },
                    addOnsItems = mapper.addOnItemMapper.map(order.addOns),
                    recipesBoxTitle = if (FeatureToggles.orderEditToggle.isEnabled &&
                        hasPendingAction &&
                        isOrderSkipped
                    ) {
                        // A fixed title replaces the recipe count only when the edit toggle is on,
                        // an action is pending and the order is Skipped or SkippedWithUnskip.
                        mapper.resources.getString(2132082856)
                    } else {
                        // recipeCount sums meal quantities, not recipes: two recipes with
                        // quantities 2 and 1 give 3, which picks the plural form and fills the
                        // format argument.
                        mapper.resources.getQuantityString(
                            2131951617,
                            recipeCount,
                            recipeCount,
                        )
                    },
                    webViewItem = mapper.webViewFactory.create(
                        webViewUrl = baseUrl,
                        webViewType = WebViewTypes.Upcoming,
                    ),
                    upcomingAction = getOrderAction,
                    favoriteRecipesCount = order.favoriteRecipesCount,
                )
            },
        )
        .catch { error ->
            collectOrderOnError(error)
        }
        .collectEach(
            action = { viewItem ->
                collectOrderOnCollect(orderId).invoke(viewItem)
            },
        )
}
