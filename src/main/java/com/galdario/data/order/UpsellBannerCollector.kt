/*
 * Maps each upsell-banner query response to an UpsellBannerData built from the banner content's
 * dynamic and static prices, and emits it downstream after throwing on the first GraphQL error.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.UpsellBannerData
import kotlinx.coroutines.flow.FlowCollector
import queries.UpsellBannerQueryData

internal class UpsellBannerCollector<T>(
    private val downstream: FlowCollector<UpsellBannerData?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<UpsellBannerQueryData>
        response.errors?.firstOrNull()?.let { error ->
            throw Throwable(message = error.message)
        }

        // A missing banner or missing content emits null instead of failing.
        downstream.emit(
            response.data?.banner?.content?.run {
                UpsellBannerData(dynamicPrice, staticPrice)
            },
        )
    }
}
