package com.galdario.presentation.feature.checkoutYourBox

import checkout.AddOnVolumeCollector
import kotlinx.coroutines.flow.catch

/**
 * Body of [CheckoutYourBoxPresenter.onAddOnSelected]: adds the chosen add-on to the box
 * and validates the add-on volume of the order.
 */
class CheckoutYourBoxPresenterOnAddOnSelected(
    private val presenter: CheckoutYourBoxPresenter,
    private val count: Int,
    private val addOnId: Int
) {
    suspend operator fun invoke() {
        presenter.apply {
            // Works on a copy of the box's add-ons, so the box is unchanged here. It returns
            // silently if there is no box, no catalogue or no add-on with this id.
            val selectedAddOns = currentBox?.addOns?.toMutableList() ?: return
            val allAddOns = availableAddOns ?: return
            val selectedAddOn = allAddOns.find { it.id == addOnId } ?: return
            selectedAddOns.add(selectedAddOn)

            val numberOfMeals = currentBox?.numberOfMeals ?: 0
            val numberOfPortions = currentBox?.numberOfPortions ?: 0
            val onAddResult = { onAddOnAdded(count) }

            // The add-on volume is checked against the order before the selection is kept
            val orderNumber = sharedOrderInfo?.orderNumber ?: return
            // The ids sent include the new add-on, so the volume is checked with it included. An
            // id that is already selected is appended again.
            validateAddOnVolumeInteractor
                .validate(orderNumber, numberOfMeals, numberOfPortions, selectedAddOns.map { it.id })
                .catch {
                    // On failure only the error is shown and the collector is never reached.
                    view?.showAddOnVolumeError()
                }
                .collect(
                    AddOnVolumeCollector(
                        presenter,
                        addOnId,
                        count,
                        selectedAddOns,
                        onAddResult
                    )
                )
        }
    }
}
