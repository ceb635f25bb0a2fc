/*
 * Fetches an anonymous token from the auth API and emits it.
 */
package com.galdario.data.userSession

import com.galdario.data.login.entity.InvalidTokenException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.emitAnonymousToken(repository: UserSessionDataRepository) {
    val response = repository.authDataSource.api.fetchAnonymousToken()
    // A null token throws InvalidTokenException, so nothing is emitted.
    response.token()?.let { emit(it) } ?: throw InvalidTokenException("", null)
}
