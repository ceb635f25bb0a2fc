/*
 * Converts a referrals query response into a ReferralsResponse holding summary counters, flags and
 * a list of ReferralEntry items, then emits it downstream. Summary values fall back to defaults
 * when absent. The required per-item fields are strict: one bad item throws
 * InvalidGetReferralsResponseException, and nothing is emitted.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.user.entity.InvalidGetReferralsResponseException
import repository.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mapper.toReferralStatus
import query.ReferralsQuery
import model.ReferralEntry
import model.ReferralsResponse
import model.ReferrerInfo

@Suppress("LongMethod")
internal class GetReferralsCollector(
    private val downstream: FlowCollector<ReferralsResponse>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<ReferralsQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<ReferralsQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        // Without a summary object the response counts as invalid, so a null data object or
        // referrals object throws.
        val referrals = value.data?.referrals?.summary ?: throw InvalidGetReferralsResponseException()

        // Missing counters default to 0 and missing flags to false.
        val total = referrals.total ?: 0
        val hasActive = referrals.hasActive ?: false
        val rewardCount = referrals.rewardCount ?: 0
        val pendingCount = referrals.pendingCount ?: 0
        val hasCredit = referrals.hasCredit ?: false
        // A null items list becomes an empty list. A missing uuid or name in any item throws and
        // fails the whole response, instead of skipping that item. The referee email may be null.
        val items = referrals.items
            ?.map { item ->
                ReferralEntry(
                    uuid = item.uuid ?: throw InvalidGetReferralsResponseException(),
                    status = item.status.toReferralStatus(),
                    refereeName = item.name ?: throw InvalidGetReferralsResponseException(),
                    refereeEmail = item.referee?.email,
                    referrer = item.referrer?.let {
                        // The referrer block is optional, but once present it needs both an email
                        // and a code, or the whole response throws.
                        ReferrerInfo(
                            email = it.email ?: throw InvalidGetReferralsResponseException(),
                            code = it.code ?: throw InvalidGetReferralsResponseException(),
                        )
                    }
                )
            }.orEmpty()

        val referralsResponse = ReferralsResponse(
            total = total,
            hasActive = hasActive,
            rewardCount = rewardCount,
            pendingCount = pendingCount,
            hasCredit = hasCredit,
            items = items
        )

        downstream.emit(referralsResponse)
    }
}
