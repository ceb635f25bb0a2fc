package com.galdario.domain.userSession

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import userSession.UserSessionRepository

/**
 * Tells whether the signed-in member's token has expired: the stored expiry instant is watched,
 * and a value is emitted at once and again whenever the state changes (a stored expiry that lies
 * ahead turns into an expired state when it is reached). Without a token nothing counts as expired.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TokenExpiryProvider(
    private val expiryRepository: UserSessionRepository,
    private val sessionRepository: UserSessionRepository
) {

    class TokenExpiryState(val isExpired: Boolean)

    fun provide(): Flow<TokenExpiryState> =
        expiryRepository.observeTokenExpiry()
            .transformLatest { expiresAt ->
                val remaining = expiresAt?.minus(System.currentTimeMillis())
                if (remaining != null && remaining > 0) {
                    emit(false)
                    delay(remaining)
                }
                emit(expiresAt != null && !sessionRepository.token.isNullOrBlank())
            }
            .distinctUntilChanged()
            .map { TokenExpiryState(it) }
}
