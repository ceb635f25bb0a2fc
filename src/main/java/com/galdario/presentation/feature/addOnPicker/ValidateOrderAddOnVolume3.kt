/*
 * Receives the result of an add-on volume check for one add-on and updates the picker presenter. A
 * non-null ActionValue shows the volume error and stops there. A null value marks the volume
 * valid, stores the given items in the presenter's addOnItems and tracks an analytics event keyed
 * by the presenter's order number and this add-on's id. A second event is tracked only for clicks
 * from the plus/minus control.
 */
package com.galdario.presentation.feature.addOnPicker

import analytics.Analytics
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productCard.ClickItemSource
import events.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector
import validation.ActionValue

/**
 * The items, id and source are fixed per instance, so each check needs its own collector built
 * with that click's values.
 */
class ValidateOrderAddOnVolume3(
    private val presenter: AddOnPickerPresenter,
    private val items: List<AddOnItem>,
    private val id: Int,
    private val source: ClickItemSource
) : FlowCollector<ActionValue?> {

    override suspend fun emit(value: ActionValue?) {
        with(presenter) {

            // The view may be null, and each call on it uses ?., so with no view attached a null
            // value still stores the items and tracks analytics.
            view.let { view ->

                // A validation result means the add-on volume is not allowed
                if (value != null) {
                    view?.showAddOnVolumeError()
                    return
                }

                view?.onAddOnVolumeValid()

                // When validation reports the volume error, emit returns before this, so the stored
                // items and analytics stay unchanged.
                addOnItems.value = items

                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "RecipePicker",
                            "orderNumber" to orderInfo.orderNumber,
                            "addOnId" to id.toString()
                        ),
                        "User clicks on 'Next' on the Recipes screen",
                        "checkout-picker-addmarketitem"
                    )
                )

                // Clicks from any other source record only the first event; PLUS_MINUS adds the
                // increase event to it.
                if (source == ClickItemSource.PLUS_MINUS) {

                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "RecipePicker",
                                "orderNumber" to orderInfo.orderNumber,
                                "addOnId" to id.toString()
                            ),
                            "User increases the number of market items via -/+ component on the add-on card",
                            "checkoutPickerIncreasemarketitem"
                        )
                    )
                }
            }
        }
    }
}
