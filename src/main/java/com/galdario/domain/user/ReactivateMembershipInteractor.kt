/*
 * Reactivates a membership through the user repository. For each result it emits, it signals the
 * order and user publishers before the result reaches the collector, and flowOn runs that whole
 * upstream chain on the injected dispatcher.
 */
package com.galdario.domain.user

import data.UserDataRepository
import input.ReactivationOptions
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import product.ProductRepository
import repository.UserRepository
import model.ReactivateMembershipResult
import scheduler.Scheduler
import events.SubscriptionRepository

class ReactivateMembershipInteractor(
    userRepository: UserDataRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val orderEventPublisher: ProductRepository,
    scope: Scheduler
) {

    private val userRepository: UserRepository = userRepository
    private val scope: CoroutineDispatcher = scope

    fun reactivateMembership(
        startDeliveryDate: LocalDate,
        pauseReason: String?,
        refundTexts: ReactivationOptions
    ): Flow<ReactivateMembershipResult> {
        // onEach fires once for each emitted result, so a flow that emits nothing or fails before
        // emitting publishes nothing.
        return userRepository.reactivateMembership(startDeliveryDate, pauseReason, refundTexts)
            // Tell order and user listeners that the membership changed
            .onEach {
                orderEventPublisher.publishUpdate()
                userEventPublisher.publishUpdate()
            }.flowOn(scope)
    }
}
