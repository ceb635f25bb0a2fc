/*
 * Turns each upstream value into an upsell banner with formatted prices and passes it on, or
 * passes null on when the value is null.
 */
package com.galdario.domain.order

import banner.UpsellBanner
import com.galdario.domain.recipe.entity.UpsellBannerData
import domain.UpsellBannerMapper
import kotlinx.coroutines.flow.FlowCollector
import util.formatPrice

class GetUpsellingBannerMapCollector<T>(
    private val collector: FlowCollector<UpsellBanner?>,
    private val mapper: UpsellBannerMapper,
    private val currencyCode: String,
    private val language: String
) : FlowCollector<T> {

    /**
     * Each value is cast to UpsellBannerData?, so a non-null value of another type throws
     * ClassCastException. Null skips formatting, and both prices use the same currency code and
     * language.
     */
    override suspend fun emit(it: T) {
        (it as UpsellBannerData?)?.let { data ->
            UpsellBanner(
                dynamicPrice = formatPrice(currencyCode, language, data.dynamicPrice),
                staticPrice = formatPrice(currencyCode, language, data.staticPrice)
            )
        }.let {
            collector.emit(it)
        }
    }
}
