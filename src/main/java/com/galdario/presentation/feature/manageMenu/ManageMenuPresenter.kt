/*
 * Turns a tapped menu action into navigation, analytics, or a skip or unskip request for the
 * order. A skip reuses a reason already stored in the survey store; if there is none, the screen
 * closes and the skip survey opens instead. Skip and unskip run in a coroutine launched by the
 * presenter and pass their result flow to handle, which tracks the event and closes the screen for
 * each emitted value, or shows the error. Every other action closes this screen and then opens
 * another one with the order details.
 */
package com.galdario.presentation.feature.manageMenu

import analytics.Analytics
import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.SkipOrderInteractor
import com.galdario.domain.order.UnskipOrderInteractor
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.ADD_PROMO_CODE
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.CHANGE_DELIVERY_DATE
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.HEADER_MENU
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.PREVIEW_MENU
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.SKIP_BOX
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.UN_SKIP_BOX
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action.VIEW_MENU
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItemFactory
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import menu.ManageMenuPresenterContract
import menu.ManageMenuRouter
import menu.ManageMenuView
import survey.SkipResultStoreHolder
import tracking.ManageMenuTracker
import tracking.OrderUpdateTracker

class ManageMenuPresenter(
    private val skipOrderInteractor: SkipOrderInteractor,
    private val unskipOrderInteractor: UnskipOrderInteractor,
    private val surveyProvider: SkipResultStoreHolder,
    private val menuItemFactory: ManageMenuItemFactory,
    private val eventTracker: OrderUpdateTracker,
    private val menuTracker: ManageMenuTracker
) : BasePresenter<ManageMenuView, ManageMenuRouter>(), ManageMenuPresenterContract {

    override fun onMenuItemClicked(
        action: ManageMenuItem.Action,
        orderId: Int,
        orderNumber: String,
        orderOrdinal: Int,
        marketAvailable: Boolean
    ) {
        when (action) {
            // The header row only closes the screen and leaves the order unchanged.
            HEADER_MENU -> router.close()
            SKIP_BOX -> {
                // Both a missing pending skip and one without a reason lead to the survey branch
                // below.
                val pendingSkip = surveyProvider.pendingSkip()
                // A reason given earlier in this session is reused instead of showing the survey again
                if (pendingSkip?.reason != null) {
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "SkipSurvey",
                                "orderNumber" to orderNumber
                            ),
                            "The Survey did not trigger due to not being the first skip in 1 session",
                            "skip_reasons_repetition"
                        )
                    )
                    // pendingSkip is a local val, so the null check above still holds inside the
                    // coroutine; an empty comment is sent as null, so "" becomes null while "late"
                    // is passed as is.
                    launch {
                        val flow = skipOrderInteractor.skip(
                            orderNumber,
                            pendingSkip.reason,
                            pendingSkip.comment?.takeIf { it.isNotEmpty() }
                        )
                        // The skip is tracked with source "manage_menu" only after the flow emits;
                        // a flow that completes without emitting neither tracks nor closes the
                        // screen.
                        handle(flow) {
                            eventTracker.trackSkip(
                                orderNumber,
                                "manage_menu"
                            )
                        }
                    }
                } else {
                    // The screen is closed before the survey opens, so the survey replaces the
                    // menu instead of appearing on top of it.
                    router.close()
                    router.showSkipBoxSurvey(orderNumber)
                }
            }
            UN_SKIP_BOX -> {
                // The unskip is tagged with the manage-menu source so the order action can be told
                // apart from other unskip entry points.
                launch {
                    val flow = unskipOrderInteractor.unskip(
                        orderNumber,
                        orderActionSource = OrderActionSource.UN_SKIP_MANAGE_MENU
                    )
                    handle(flow) {
                        menuTracker.trackUnskipBoxClickedEvent(
                            orderNumber,
                            "manage_menu"
                        )
                    }
                }
            }
            VIEW_MENU -> {
                // The analytics event is sent before closing, so it is recorded even though the
                // screen goes away right after.
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "RecipePicker",
                            "orderNumber" to orderNumber,
                            "chooseRecipesSource" to UpcomingChooseRecipesSource.MANAGE.source
                        ),
                        "Users taps 'Choose recipes' in the upcoming tab",
                        "upcoming-choose-recipes"
                    )
                )
                router.close()
                // Choosing recipes and previewing the menu receive the same three arguments; only
                // the destination differs.
                router.showChooseRecipes(orderNumber, orderOrdinal, marketAvailable)
            }
            CHANGE_DELIVERY_DATE -> {
                router.close()
                router.showChangeDeliveryDate(orderId, orderNumber)
            }
            ADD_PROMO_CODE -> {
                router.close()
                router.showAddPromoCode(orderId, orderNumber)
            }
            PREVIEW_MENU -> {
                router.close()
                router.showPreviewMenu(orderNumber, orderOrdinal, marketAvailable)
            }
        }
    }

    override fun setMenuItems(orderSkipped: Boolean, status: OrderStatus) {
        // If no view is attached, view is null and the built list is dropped.
        view?.showMenuItems(menuItemFactory.createManageMenuItems(orderSkipped, status))
    }

    private suspend fun <T : Any> handle(
        flow: Flow<T>,
        onSuccess: () -> Unit
    ) {
        // catch only intercepts errors from the flow above it; an error whose localizedMessage is
        // null returns from the handler early, so nothing is shown and the screen stays open.
        flow
            .catch { view?.showError(it.localizedMessage ?: return@catch) }
            .collect {
                // This runs once per emitted value, so a flow emitting twice tracks twice and
                // calls router.close twice.
                onSuccess()
                router.close()
            }
    }
}
