/*
 * Declares what the manage subscription screen calls on its presenter: one observable state of
 * visible rows, a call once the account's paused flag and frequency are known, and one handler per
 * tapped row.
 */
package com.galdario.presentation.feature.manageSubscription

import com.galdario.domain.order.entity.OrderFrequencyEnum

/** What manage subscription's screen asks of its presenter. */
interface ManageSubscriptionListener {
    val state: ManageSubscriptionPresenter.State
    fun onOrderFrequencyLoaded(isPaused: Boolean, currentOrderFrequency: OrderFrequencyEnum)
    fun onChangeDeliveryFrequencyClicked()
    fun onChangeOrderFrequencyClicked()
    fun onPauseSubscriptionClicked()
    fun onContactSupportChatClicked()
    fun onContactSupportClicked()
    fun onCancelSubscriptionClicked()
    fun onSkipNextDeliveryClicked()
}
