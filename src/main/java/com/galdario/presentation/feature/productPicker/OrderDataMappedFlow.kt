/*
 * A cold Flow over upstream: each call to collect starts a separate collection of upstream and
 * maps every filters value through a new OrderDataMapCollector bound to that caller's collector.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import orderfilters.UpcomingOrderFilters
import pickermodel.PickerViewState

/**
 * Maps the upcoming order filters of [upstream] to picker view states.
 */
class OrderDataMappedFlow(
    private val upstream: Flow<UpcomingOrderFilters>,
    private val presenter: ProductPickerPresenter
) : Flow<PickerViewState> {
    override suspend fun collect(collector: FlowCollector<PickerViewState>) {
        // Suspends until upstream completes; an exception from upstream or from the mapping
        // reaches the caller of collect.
        upstream.collect(
            OrderDataMapCollector(
                collector = collector,
                presenter = presenter
            )
        )
    }
}
