/*
 * Wraps the repository's user flow so that its upstream work runs on scheduler.
 */
package interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.UserResponse
import repository.UserRepository

/** The member, loaded once per collect on [scheduler]. */
class GetUserInteractor(private val userRepository: UserRepository, private val scheduler: CoroutineDispatcher) {
    /**
     * flowOn changes only where fetchUserData's flow runs; the collector's context stays as it is.
     */
    operator fun invoke(): Flow<UserResponse> = userRepository.fetchUserData().flowOn(scheduler)
}
