/*
 * accessToken emits the stored token once per collection. A null, empty or whitespace-only token
 * fails the flow with IllegalStateException instead.
 */
package com.galdario.domain.userSession

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The stored session ([userSession]) as the screens read it. */
class UserSession(
    private val userSession: userSession.UserSessionRepository
) : UserSessionRepository {

    override fun accessToken(): Flow<String> = flow {
        val token = userSession.token?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("No member is signed in")
        emit(token)
    }
}
