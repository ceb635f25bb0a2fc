/*
 * Passes every banner value from upstream to the collector unchanged and in order, with no
 * mapping, filtering or error handling.
 */
package com.galdario.data.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galdario.domain.recipe.entity.UpsellBannerData

class UpsellingBannerDataFlow(
    private val upstream: Flow<UpsellBannerData>
) : Flow<UpsellBannerData> {

    override suspend fun collect(collector: FlowCollector<UpsellBannerData>) {
        upstream.collect { value -> collector.emit(value) }
    }
}
