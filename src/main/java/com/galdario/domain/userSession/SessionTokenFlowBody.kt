/*
 * Emits the session provider's current token once, or fails when it is null.
 */
package com.galdario.domain.userSession

import kotlinx.coroutines.flow.FlowCollector

internal class SessionTokenFlowBody(
    private val interactor: GetSessionTokenInteractor
) {

    suspend operator fun invoke(collector: FlowCollector<String>) {
        // A null token throws before emitting, so collectors get an error instead of a value.
        val token = interactor.sessionProvider.token ?: throw Throwable("Token cannot be null")
        collector.emit(token)
    }
}
