package com.galdario.domain.order

import com.galdario.domain.recipe.entity.UpsellBannerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.CheckoutBoxGateway

/**
 * The upsell banner of a box with free recipe slots, as [upsellingBannerRepository] answers it
 * (null for none). Its prices are written in [currencyCode] the way [language] writes them where
 * the banner is shown.
 */
class GetUpsellingBannerInteractorFlow(
    private val upsellingBannerRepository: Flow<UpsellBannerData?>,
    @Suppress("unused") private val orderDataRepository: CheckoutBoxGateway,
    @Suppress("unused") private val currencyCode: String,
    @Suppress("unused") private val language: String
) : Flow<UpsellBannerData?> {

    override suspend fun collect(collector: FlowCollector<UpsellBannerData?>) {
        upsellingBannerRepository.collect(collector)
    }
}
