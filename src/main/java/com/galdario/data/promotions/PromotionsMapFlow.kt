/*
 * Wraps an upstream flow so that collecting it passes each upstream value through
 * PromotionsMapCollector into the caller's collector as a nullable VoucherInfo.
 */
package com.galdario.data.promotions

import mapping.PromotionMappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promotion.VoucherInfo

internal class PromotionsMapFlow<T>(
    private val upstream: Flow<T>,
    private val mappers: PromotionMappers,
) : Flow<VoucherInfo?> {

    override suspend fun collect(collector: FlowCollector<VoucherInfo?>) {
        upstream.collect(PromotionsMapCollector(collector, mappers))
    }
}
