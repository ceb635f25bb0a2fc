/*
 * Creates a referral link through the repository and publishes a user-changed event for every
 * result emitted.
 */
package com.galdario.domain.user

import events.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.CreateReferralLinkResult
import repository.UserRepository

class CreateReferralLinkInteractor(
    private val repository: UserRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun createReferralLink(): Flow<CreateReferralLinkResult> {
        return repository.createReferralLink()
            .onEach {
                userEventPublisher.notifyUserChanged()
            }
            .flowOn(dispatcher)
    }
}
