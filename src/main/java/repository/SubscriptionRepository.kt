package repository

import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.UserResponse

/** The member's subscription on the back-end, as manage subscription reads it. */
class SubscriptionRepository(
    private val dataSource: UserDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun subscription(): Flow<UserResponse> = dataSource.fetchUserData().flowOn(dispatcher)
}
