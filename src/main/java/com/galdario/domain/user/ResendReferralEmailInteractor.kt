/*
 * Asks the user repository to resend the referral email for an order number and fires a user
 * update signal after each result it emits, running that work on the injected dispatcher.
 */
package com.galdario.domain.user

import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import repository.UserRepository
import result.ResendResult
import scheduler.Scheduler
import events.SubscriptionRepository

class ResendReferralEmailInteractor(
    userRepository: UserDataRepository,
    private val userEventPublisher: SubscriptionRepository,
    scope: Scheduler
) {

    private val userRepository: UserRepository = userRepository
    private val scope: CoroutineDispatcher = scope

    fun resendReferralEmail(orderNumber: Int): Flow<ResendResult> {
        return userRepository
            .resendReferralEmail(orderNumber)
            .onEach {
                // Runs before each result is handed to the collector, and only for results that
                // are actually emitted.
                userEventPublisher.publishUpdate()
            }
            .flowOn(scope)
    }
}
