/*
 * Sends the order's recipe and add-on ids to the update interactor and pairs its result with the
 * re-show-summary stream, so the collector sees only that flag. combine waits until both flows
 * have emitted, then emits again whenever either one emits, so SaveOrderCollector can run more
 * than once per save. Loading is shown on start and hidden either by the collector or by the
 * failure branch.
 */
package com.galdario.presentation.feature.checkoutYourBox

import analytics.Analytics
import events.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * Saves the recipes and add-ons of an order, used by [CheckoutYourBoxPresenter.updateOrder]
 */
class UpdateOrderSaveFlow(
    private val presenter: CheckoutYourBoxPresenter,
    private val orderNumber: String,
    private val recipes: List<Int>,
    private val addOns: List<Int>
) {
    suspend operator fun invoke() {
        presenter.orderUpdateRecipesAndAddOnsInteractor
            .updateRecipesAndAddOns(
                orderNumber = orderNumber,
                recipes = recipes,
                addOns = addOns
            ).combine(
                presenter.reShowSummaryInteractor.observe()
            ) { _, reShowSummary ->
                reShowSummary
            }
            .onStart {
                presenter.view?.showLoading()
            }
            .catch {
                // A failure in either combined flow ends up here. The error is shown, loading is
                // hidden and a failed event is logged with an empty error text when there is no
                // message, and nothing reaches the collector.
                presenter.view?.showSaveOrderError()
                presenter.view?.hideLoading()

                val properties = mapOf(
                    "category" to "RecipePicker",
                    "orderNumber" to orderNumber,
                    "error" to (it.localizedMessage ?: ""),
                    "recipes" to recipes.joinToString(","),
                    "addOns" to addOns.joinToString(",")
                )

                Analytics.track(
                    AnalyticsEvent(
                        properties = properties,
                        message = "Call to the Save order CTA returns an error",
                        eventName = "checkoutSaveFailed"
                    )
                )
            }.collect(
                SaveOrderCollector(
                    presenter = presenter,
                    orderNumber = orderNumber,
                    recipes = recipes,
                    addOns = addOns
                )
            )
    }
}
