/*
 * Resumes a membership from a given delivery date through the user repository. For each emitted
 * result it signals order and user updates and, when asked, publishes a request to fetch all
 * upcoming orders. The side effects sit in onEach, so they follow a result, and flowOn moves the
 * repository flow and those effects onto the injected dispatcher.
 */
package com.galdario.domain.user

import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import data.UserDataRepository
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import product.ConfigStore
import product.ProductRepository
import repository.UserRepository
import model.ResumeMembershipResult
import scheduler.Scheduler
import events.SubscriptionRepository

class ResumeMembershipInteractor(
    userRepository: UserDataRepository,
    private val userEventPublisher: SubscriptionRepository,
    private val orderEventPublisher: ProductRepository,
    private val upcomingOrderEventPublisher: ConfigStore,
    scope: Scheduler
) {

    private val userRepository: UserRepository = userRepository
    private val scope: CoroutineDispatcher = scope

    /**
     * updateUpcomingOrders is read only inside onEach; when it is false, only the two update
     * signals are sent for each result.
     */
    fun resumeMembership(startDeliveryDate: LocalDate, updateUpcomingOrders: Boolean): Flow<ResumeMembershipResult> {
        return userRepository
            .resumeMembership(startDeliveryDate)
            .onEach {
                orderEventPublisher.publishUpdate()
                userEventPublisher.publishUpdate()
                // Optionally reload all upcoming orders after resuming
                if (updateUpcomingOrders) upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(
                        UpcomingOrderNumber(UpcomingOrderNumber.NumberType.ALL),
                        UpcomingOrderAction.Action.GET
                    )
                )
            }.flowOn(scope)
    }
}
