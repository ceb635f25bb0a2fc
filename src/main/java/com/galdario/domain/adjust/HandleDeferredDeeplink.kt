/*
 * Passes the URI from a deferred deeplink result to the interactor's deeplink handler.
 */
package com.galdario.domain.adjust

import deeplink.DeferredDeeplinkResult

private suspend fun handleDeferredDeeplink(
    interactor: DeferredDeeplinkReceiveInteractor,
    input: DeferredDeeplinkResult
) {
    // A null URI is ignored.
    input.uri?.let {
        interactor.deeplinkHandler.handle(it)
    }
}
