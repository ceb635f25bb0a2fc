/*
 * Implements Flow by hand to turn banner data into formatted banners. Each collect walks the
 * upstream once through a new mapping collector tied to the downstream, currency code and
 * language.
 */
package com.galdario.domain.order

import banner.UpsellBanner
import com.galdario.domain.recipe.entity.UpsellBannerData
import domain.UpsellBannerMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetUpsellingBannerInteractorMap(
    private val upstream: Flow<UpsellBannerData?>,
    private val mapper: UpsellBannerMapper,
    private val currencyCode: String,
    private val language: String
) : Flow<UpsellBanner?> {

    /**
     * No operators are applied, so the upstream runs in the caller's coroutine context.
     */
    override suspend fun collect(collector: FlowCollector<UpsellBanner?>) {
        upstream.collect(
            GetUpsellingBannerMapCollector(collector, mapper, currencyCode, language)
        )
    }
}
