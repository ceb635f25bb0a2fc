/*
 * Emits fresh user data each time the user event listener signals a change, fetching from the
 * repository on the injected dispatcher.
 */
package com.galdario.domain.user

import events.UserEventListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import model.UserResponse
import repository.UserRepository

class FetchUserInteractor(
    private val repository: UserRepository,
    private val userEventListener: UserEventListener,
    private val dispatcher: CoroutineDispatcher
) {
    fun fetchUser(): Flow<UserResponse> {
        // Reload the user data every time a user event is emitted.
        return userEventListener.userFlow()
            .flatMapLatest {
                // If a new event arrives during a fetch, the running fetch is cancelled and
                // replaced. Nothing is emitted before the first event.
                repository.fetchUserData()
            }
            .flowOn(dispatcher)
    }
}
