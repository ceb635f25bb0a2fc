/*
 * Assembles a UserData model from a user-data query response and emits it downstream. The model
 * combines membership status, subscription counts and frequency, preference settings and delivery
 * dates. Nearly every field falls back to a default when absent; only a GraphQL error or a missing
 * delivery date throws. Server enums are translated into domain values with explicit when blocks,
 * so new server values fall into the default branches.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.apollo.type.MembershipStatusEnum
import com.galdario.apollo.type.OrderFrequencyEnum
import com.galdario.domain.order.entity.InvalidDeliveryDateException
import com.galdario.domain.order.entity.OrderFrequencyEnum.FOUR_WEEKS
import com.galdario.domain.order.entity.OrderFrequencyEnum.THREE_WEEKS
import com.galdario.domain.order.entity.OrderFrequencyEnum.TWO_WEEKS
import com.galdario.domain.order.entity.OrderFrequencyEnum.WEEKLY
import com.galdario.domain.user.entity.UserStatus
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import query.UserDataQuery
import model.UserCounts
import model.UserData
import model.UserPreferences

@Suppress("LongMethod")
internal class FetchUserDataCollector(
    private val downstream: FlowCollector<UserData>,
    private val dataSource: UserDataRepository,
) : FlowCollector<ApolloResponse<UserDataQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<UserDataQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val delivery = value.data?.user?.delivery
        val subscription = value.data?.user?.subscription
        val settings = value.data?.user?.settings
        val membershipStatus = delivery?.membershipStatus
        // laneId is the user id, or an empty string when absent.
        val laneId: String = value.data?.user?.id.orEmpty()
        // The last entry of the delivery dates is used, so dates [d1, d2, d3] give d3. A missing
        // delivery, a missing dates list or an empty list throws InvalidDeliveryDateException.
        val date = delivery?.dates?.lastOrNull()
            ?: throw InvalidDeliveryDateException()

        // A null membership status, or any value not listed, maps to UserStatus.UNKNOWN.
        val status = when (membershipStatus) {
            MembershipStatusEnum.ACTIVE -> UserStatus.ACTIVE
            MembershipStatusEnum.PAUSED -> UserStatus.PAUSED
            MembershipStatusEnum.STOPPED -> UserStatus.STOPPED
            MembershipStatusEnum.NONE -> UserStatus.NONE
            else -> UserStatus.UNKNOWN
        }
        // Missing counts become 0 servings and 0 recipes.
        val counts = UserCounts(
            minimalVisibleServings = subscription?.counts?.servings ?: 0,
            minimalVisibleRecipes = subscription?.counts?.recipes ?: 0
        )
        // Any frequency not matched here, including null, defaults to WEEKLY.
        val orderFrequency = when (subscription?.frequency) {
            OrderFrequencyEnum.TWO_WEEKS -> TWO_WEEKS
            OrderFrequencyEnum.THREE_WEEKS -> THREE_WEEKS
            OrderFrequencyEnum.FOUR_WEEKS -> FOUR_WEEKS
            else -> WEEKLY
        }
        // Missing settings give a serving size of 0 and set both flags to false.
        val userPreferences = UserPreferences(
            servingSize = settings?.servingSize ?: 0,
            isSubscriptionEnabled = settings?.subscriptionEnabled ?: false,
            isPrintCardsEnabled = settings?.printCardsEnabled ?: false
        )
        // boxStatus takes delivery.date and may be null. It is kept separate from deliveryDate,
        // which comes from the dates list above.
        val userData = UserData(
            id = laneId,
            status = status,
            counts = counts,
            preferences = userPreferences,
            deliveryDate = date,
            boxStatus = delivery?.date,
            frequency = orderFrequency
        )

        downstream.emit(userData)
    }
}
