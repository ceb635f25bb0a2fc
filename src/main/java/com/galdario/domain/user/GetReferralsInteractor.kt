/*
 * Loads the referrals from the repository and publishes a user-changed event for every response
 * emitted. Both steps run on the injected dispatcher.
 */
package com.galdario.domain.user

import events.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.ReferralsResponse
import repository.UserRepository

class GetReferralsInteractor(
    private val repository: UserRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun getReferrals(): Flow<ReferralsResponse> {
        return repository.getReferrals()
            .onEach {
                // This is called once per emitted response. If the repository flow fails before
                // emitting, no event is sent.
                userEventPublisher.notifyUserChanged()
            }
            .flowOn(dispatcher)
    }
}
