/*
 * Turns each emitted GraphQL promotions response into a nullable VoucherInfo for a downstream
 * collector. Each value is cast to a GetPromotionsQuery response. The first error in the response
 * throws. Otherwise the active promotion is built with the promotionMapper from PromotionMappers
 * and emitted. When no active promotion is present, null is emitted.
 */
package com.galdario.data.promotions

import mapping.PromotionMappers
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import voucherEntity.PromotionItem
import promotion.VoucherInfo
import query.GetPromotionsQuery

internal class PromotionsMapCollector<T>(
    private val downstream: FlowCollector<VoucherInfo?>,
    private val mappers: PromotionMappers,
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only the ApolloResponse class is checked at runtime, not its Data type argument.
        val response = value as ApolloResponse<GetPromotionsQuery.Data>

        // The first GraphQL error, if any, fails the flow
        response.errors.orEmpty().firstOrNull()?.let { throw Throwable(it.message) }
        downstream.emit(
            with(mappers.promotionMapper) {
                // An isActive of null or false counts as inactive, so downstream gets null instead
                // of a voucher.
                response.data?.promotion?.takeIf { it.isActive == true }?.let {
                    VoucherInfo(
                        code = it.code.orEmpty(),
                        title = it.title,
                        isReusable = it.isReusable ?: false,
                        valueType = it.valueType.map(),
                        amount = it.amount,
                        targetingGroup = it.targetingGroup.map(),
                        promotionItems = it.settings.map { promotionSettings ->
                            PromotionItem(
                                ammountValue = promotionSettings.value,
                                quantityValue = promotionSettings.quantity,
                                valueType = promotionSettings.valueType.map(),
                                isEnabled = promotionSettings.isEnabled
                            )
                        },
                    )
                }
            }
        )
    }

}
