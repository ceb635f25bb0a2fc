/*
 * Asks the repository to create a referral email for the given name and address, then publishes a
 * user-changed event for every result the flow emits.
 */
package com.galdario.domain.user

import events.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.CreateReferralEmailResult
import repository.UserRepository

class CreateReferralEmailInteractor(
    private val repository: UserRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun createReferralEmail(
        name: String,
        email: String
    ): Flow<CreateReferralEmailResult> {
        return repository.createReferralEmail(name, email)
            .onEach {
                // The publish call happens before each result is passed on to the collector.
                userEventPublisher.notifyUserChanged()
            }
            .flowOn(dispatcher)
    }
}
