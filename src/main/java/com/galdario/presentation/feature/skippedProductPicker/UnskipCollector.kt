/*
 * Unskip-result collector that, for each emission, tracks an analytics event for the order number
 * and then opens that order through the presenter's navigator.
 */
package com.galdario.presentation.feature.skippedProductPicker

import com.galdario.domain.order.entity.UnskipResult
import kotlinx.coroutines.flow.FlowCollector

class UnskipCollector(
    private val presenter: SkippedProductPickerPresenter,
    private val orderNumber: String,
) : FlowCollector<UnskipResult> {
    override suspend fun emit(value: UnskipResult) {
        presenter.analyticsTracker.trackEvent(orderNumber, "menu_preview")
        presenter.navigator.openOrder(orderNumber)
    }
}
