/*
 * Saves the box through CheckoutBoxSaver for each non-null state the pricing interactor emits for
 * the current order; a newer state cancels an unfinished save.
 */
package com.galdario.presentation.feature.checkoutYourBox

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class CheckoutBoxObserver(private val presenter: CheckoutYourBoxPresenter) {

    suspend fun observe() {
        // Without order info nothing is fetched or saved.
        val orderInfo = presenter.orderInfo ?: return
        presenter
            .pricingInteractor
            .fetch(
                orderInfo.orderNumber,
                orderInfo.deliveryDate,
                orderInfo.lastDayToEdit,
                orderInfo.planPortions,
                orderInfo.orderMinMeals,
                orderInfo.orderMaxMeals,
                presenter.marketVisited,
                presenter.supportedCountry,
                presenter.recipeIds,
                presenter.addOnIds
            )
            .filterNotNull()
            .collectLatest { CheckoutBoxSaver(presenter, orderInfo).save(it) }
    }
}
