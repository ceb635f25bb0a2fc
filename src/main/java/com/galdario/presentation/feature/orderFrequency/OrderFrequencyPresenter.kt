/*
 * Drives a sheet where the user picks how often orders repeat. On page load it combines the
 * frequency options with the user's delivery info, optionally drops the four-week option, keeps
 * the options and a formatted delivery date in fields, and pushes the mapped options to the view.
 * A selected key is stored in selectedKey and later mapped to a frequency enum for the update
 * request, so onFrequencyKeySelected must run before onOrderFrequencyChangeClicked can send
 * anything. The cancel, confirm and change paths close the sheet through the navigator with
 * different flags.
 */
package com.galdario.presentation.feature.orderFrequency

import analytics.Analytics
import analyticsevent.OrderFrequencyEvents
import dateformat.formatDate
import toggles.FeatureToggles
import mapper.OrderFrequencyMapper
import membership.MembershipRepository
import ordermodel.OrderFrequencyOption
import contract.OrderFrequencyActions
import orderfrequencyui.OrderFrequencyNavigator
import contract.OrderFrequencyView
import orderusecase.GetOrderFrequencyOptionsUseCase
import orderusecase.OrderFrequencyUpdateRepository
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.orderFrequency.entity.OrderFrequencyViewOrigin
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class OrderFrequencyPresenter(
    private val getOrderFrequencyOptionsUseCase: GetOrderFrequencyOptionsUseCase,
    private val mapper: OrderFrequencyMapper,
    private val repository: OrderFrequencyUpdateRepository,
    private val accountProvider: MembershipRepository
) : BasePresenter<OrderFrequencyView, OrderFrequencyNavigator>(), OrderFrequencyActions {

    /**
     * Filled inside the combine in onPageLoaded and read by the collector, so the view gets the
     * filtered list.
     */
    private var options: List<OrderFrequencyOption> = emptyList()
    /**
     * Stays empty until a key is selected; getSelectedOrderFrequency returns null for it, so a
     * change click then does nothing.
     */
    private var selectedKey = ""
    private var formattedDate = ""

    override fun onPageLoaded(viewOrigin: OrderFrequencyViewOrigin) {
        launch {
            // combine first emits after both flows have emitted, and again whenever either emits;
            // the lambda returns Unit and works only through the fields.
            combine(getOrderFrequencyOptionsUseCase(), accountProvider.getUserDeliveryInfo()) { options, userDeliveryInfo ->
                this@OrderFrequencyPresenter.options = options.toMutableList()

                // Checked on every combined emission, so each reload rebuilds the list and filters
                // it again.
                if (FeatureToggles.hideFourWeeksOption.isEnabled) {
                    (this@OrderFrequencyPresenter.options as MutableList<OrderFrequencyOption>).removeIf { it.frequency == OrderFrequencyEnum.FOUR_WEEKS }
                }

                formattedDate =
                    formatDate(userDeliveryInfo.deliveryDate, dateFormatter().longDateFormat)
                return@combine
            }.onStart {
                // onStart runs before any upstream value, so the origin-specific header and
                // content show before options arrive.
                when (viewOrigin) {
                    OrderFrequencyViewOrigin.CANCEL_SUBSCRIPTION -> view?.showCancelSubscription()
                    OrderFrequencyViewOrigin.MANAGE_SUBSCRIPTION -> view?.showManageSubscription()
                    else -> {/* no action required */
                    }
                }
                view?.showContent()
            }.catch {
                view?.showProgress()
                view?.hideProgress()
            }.collect {
                view?.showProgress()
                view?.setOptions(mapper.toList(options))
                Analytics.track(OrderFrequencyEvents.orderFrequencyShown())
            }
        }
    }

    override fun onOrderFrequencyChangeClicked() {
        launch {
            // Null when no key from "1" to "4" is selected, in which case no update is requested.
            getSelectedOrderFrequency()?.let { newFrequency ->
                repository.updateOrderFrequency(newFrequency).onStart {
                    view?.showChangeProgress()
                }.catch {
                    view?.hideChangeDialog()
                    view?.hideProgress()
                }.collect {
                    view?.hideChangeDialog()
                    // Reads selectedKey again at emission time and falls back to "Undefined" if it
                    // no longer maps to a frequency.
                    Analytics.track(OrderFrequencyEvents.orderFrequencyConfirmed(getSelectedOrderFrequency()?.name ?: "Undefined"))
                    // On success the sheet closes with both flags true; otherwise only progress is
                    // hidden and the sheet stays open.
                    if (it.success) {
                        navigator().closeSheet(true, true)
                    } else view?.hideProgress()
                }
            }
        }
    }


    override fun onFrequencyKeySelected(key: String) {
        // toInt throws NumberFormatException on a non-numeric key, while "0" and negative keys are
        // ignored. For example, key "2" shows option position 1 and maps to TWO_WEEKS.
        if (key.toInt() > 0) {
            selectedKey = key
            view?.setSelectedKey(key)
            // Keys are 1-based option positions
            view?.showSelectedOption(key.toInt() - 1, formattedDate)
            Analytics.track(OrderFrequencyEvents.orderFrequencySelected(getSelectedOrderFrequency()?.name ?: "Undefined"))
        }
    }

    private fun getSelectedOrderFrequency(): OrderFrequencyEnum? {
        // Ignores options, so this mapping only holds while the list order matches these keys.
        return when (selectedKey) {
            "1" -> OrderFrequencyEnum.WEEKLY
            "2" -> OrderFrequencyEnum.TWO_WEEKS
            "3" -> OrderFrequencyEnum.THREE_WEEKS
            "4" -> OrderFrequencyEnum.FOUR_WEEKS
            else -> null
        }
    }

    override fun onDialogItemClicked(position: Int, key: String) {
        Analytics.track(OrderFrequencyEvents.CONFIRMATION_DIALOG_SELECTED)
        navigator().selectOption(position, key)
    }


    override fun onCancelClicked() {
        Analytics.track(OrderFrequencyEvents.CANCEL_BUTTON_CLICKED)
        // Cancel passes false for both flags; confirm passes true and false.
        navigator().closeSheet(false, false)
    }

    override fun onConfirmClicked() {
        Analytics.track(OrderFrequencyEvents.CONFIRM_BUTTON_CLICKED)
        navigator().closeSheet(true, false)
    }

    override fun onSheetClosed(userInitiated: Boolean) {
        view?.dismissSheet()
        // Only closes not started by the user are tracked.
        if (!userInitiated) {
            Analytics.track(OrderFrequencyEvents.sheetClosed)
        }
    }
}
