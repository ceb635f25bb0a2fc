/*
 * Stops a membership for an order number with an optional pause reason, sending a user update
 * signal after each result the repository emits; everything upstream of flowOn runs on the
 * injected dispatcher.
 */
package com.galdario.domain.user

import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import repository.UserRepository
import model.StopMembershipResult
import scheduler.Scheduler
import events.SubscriptionRepository

class StopMembershipInteractor(
    userRepository: UserDataRepository,
    private val userEventPublisher: SubscriptionRepository,
    scope: Scheduler
) {

    private val userRepository: UserRepository = userRepository
    private val scope: CoroutineDispatcher = scope

    /**
     * pauseReason is passed through as given, null included.
     */
    fun stopMembership(orderNumber: Int, pauseReason: String?): Flow<StopMembershipResult> {
        return userRepository
            .stopMembership(orderNumber, pauseReason)
            .onEach { userEventPublisher.publishUpdate() }
            .flowOn(scope)
    }
}
