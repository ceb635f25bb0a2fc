package voucherDomain

import com.apollographql.apollo3.ApolloClient
import com.galdario.data.promotions.PromotionsMapFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import mapping.PromotionMappers
import promotion.VoucherInfo
import query.GetPromotionsQuery

/** Looks a voucher code up on the back-end: its promotion when active, null when unknown or inactive. */
class VoucherRepository(private val apolloClient: ApolloClient, private val dispatcher: CoroutineDispatcher) {

    fun getVoucherInfo(code: String): Flow<VoucherInfo?> =
        PromotionsMapFlow(apolloClient.query(GetPromotionsQuery(code = code)).toFlow(), PromotionMappers())
            .flowOn(dispatcher)

    /** No code at all is no voucher. */
    fun validateVoucher(code: String?): Flow<VoucherInfo?> =
        if (code.isNullOrBlank()) flowOf(null) else getVoucherInfo(code)
}
