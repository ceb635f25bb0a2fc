/*
 * Emits a single Boolean telling whether the session provider currently holds a token.
 */
package com.galdario.domain.userSession

import kotlinx.coroutines.flow.FlowCollector

internal class TokenAvailableFlowBody(
    private val interactor: IsTokenAvailableInteractor
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // A null, empty or whitespace-only token all yield false.
        val isTokenAvailable = !interactor.sessionProvider.token.isNullOrBlank()
        collector.emit(isTokenAvailable)
    }
}
