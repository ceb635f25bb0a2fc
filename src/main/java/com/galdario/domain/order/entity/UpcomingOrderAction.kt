/*
 * Describes a get, skip or unskip request for an upcoming order, together with a product picker
 * action and a source.
 */
package com.galdario.domain.order.entity

import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction

class UpcomingOrderAction(
    val number: UpcomingOrderNumber?,
    val action: Action,
    val pickerAction: ProductPickerAction,
    val source: OrderActionSource
) {

    /**
     * Defaults pickerAction to a new one holding only OPEN_RECIPES, and source to NONE.
     */
    constructor(
        number: UpcomingOrderNumber?,
        action: Action
    ) : this(
        number,
        action,
        ProductPickerAction().apply { addAction(ProductPickerAction.ActionValue.OPEN_RECIPES) },
        OrderActionSource.NONE
    )

    enum class Action {
        GET,
        SKIPPED,
        UNSKIPPED
    }
}
