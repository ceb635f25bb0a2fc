package com.galdario.data.userSession

import com.galdario.data.login.entity.InvalidTokenException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loginapi.LoginRemoteDataSource
import userSession.UserSessionRepository

/**
 * The session of calls made before log in: observeSession fetches an anonymous token from the
 * back-end, and updateSession stores it so that the session interceptor sends it.
 */
class UserSessionDataRepository(
    val authDataSource: LoginRemoteDataSource,
    private val userSessionRepository: UserSessionRepository
) {

    /** One anonymous token; fails with InvalidTokenException when the answer holds none. */
    fun observeSession(): Flow<String> = flow {
        val response = authDataSource.api.fetchAnonymousToken()
        emit(response.token() ?: throw InvalidTokenException("The token answer holds no token", null))
    }

    fun updateSession(token: String) = userSessionRepository.saveAnonymousToken(token)
}
