package membership

import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.UserDeliveryInfo
import repository.UserRepository

/** The member's next delivery, for the order frequency and unpause confirmation screens. */
class MembershipRepository(userDataRepository: UserDataRepository, private val dispatcher: CoroutineDispatcher) {

    private val userRepository: UserRepository = userDataRepository

    /** The next delivery date and zone, once per collect. */
    fun getUserDeliveryInfo(): Flow<UserDeliveryInfo> = userRepository.getUserDeliveryInfo().flowOn(dispatcher)

    fun observeUserDeliveryInfo(): Flow<UserDeliveryInfo> = getUserDeliveryInfo()
}
