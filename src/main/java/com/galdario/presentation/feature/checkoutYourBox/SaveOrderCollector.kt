/*
 * Handles each value of the save-order flow. The Boolean is the latest re-show-summary flag from
 * the combined flow, not a save result. So the success event, the last-updated mark and the
 * saved-order navigation run whether it is true or false, and only the summary re-show depends on
 * it.
 */
package com.galdario.presentation.feature.checkoutYourBox

import analytics.Analytics
import events.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the result of saving the order in [UpdateOrderSaveFlow]
 */
class SaveOrderCollector(
    private val presenter: CheckoutYourBoxPresenter,
    private val orderNumber: String,
    private val recipes: List<Int>,
    private val addOns: List<Int>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        presenter.view?.hideLoading()

        // This runs before onOrderSaved, so the summary route is requested first.
        if (value) {
            presenter.router().reShowSummary()
        }

        val properties = mapOf(
            "category" to "RecipePicker",
            "orderNumber" to orderNumber,
            "recipes" to recipes.joinToString(","),
            "addOns" to addOns.joinToString(",")
        )

        Analytics.track(
            AnalyticsEvent(
                properties = properties,
                message = "Call to the Save order CTA is Success",
                eventName = "checkoutSaveSuccess"
            )
        )

        presenter.lastUpdatedOrderStore.setLastUpdated(orderNumber)
        presenter.router().onOrderSaved(orderNumber)
    }
}
