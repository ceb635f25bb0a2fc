/*
 * Derives the member's subscription frequencies from the user data stream, emitting a new list for
 * each user value fetchUserData emits. The mapping runs on the given dispatcher.
 */
package subscription

import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.user.entity.UserStatus
import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.UserRepository

/** The member's running subscriptions: the frequency of a membership that is not stopped, else none. */
class SubscriptionsRepository(userDataRepository: UserDataRepository, private val dispatcher: CoroutineDispatcher) {

    private val userRepository: UserRepository = userDataRepository

    fun subscriptions(): Flow<List<OrderFrequencyEnum>> = userRepository.fetchUserData()
        .map { user ->
            when (user.status) {
                // Active and paused members both count as subscribed and give a one-element list.
                // Any other status gives an empty list.
                UserStatus.ACTIVE, UserStatus.PAUSED -> listOf(user.orderFrequency)
                else -> emptyList()
            }
        }
        .flowOn(dispatcher)
}
