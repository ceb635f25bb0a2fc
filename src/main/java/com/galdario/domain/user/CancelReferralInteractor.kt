/*
 * Cancels the referral with the given id through the repository, then publishes a user-changed
 * event for each result emitted. Both steps run on the injected dispatcher.
 */
package com.galdario.domain.user

import events.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.CancelResult
import repository.UserRepository

class CancelReferralInteractor(
    private val repository: UserRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun cancelReferral(id: Int): Flow<CancelResult> {
        return repository.cancelReferral(id)
            .onEach {
                // This runs for every emitted value, whatever that value holds. If the repository
                // flow throws first, no event is published.
                userEventPublisher.notifyUserChanged()
            }
            .flowOn(dispatcher)
    }
}
