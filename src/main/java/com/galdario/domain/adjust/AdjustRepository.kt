package com.galdario.domain.adjust

import android.net.Uri
import deeplink.DeferredDeeplinkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import session.AppSessionStorage

/**
 * The deferred deep links the attribution SDK reports after install. Each one is stored as the
 * app's deep link (read by discovery) before it is passed on; the latest one is replayed to a new
 * collector.
 */
class AdjustRepository(private val appSessionStorage: AppSessionStorage) {

    private val results = MutableSharedFlow<DeferredDeeplinkResult>(replay = 1, extraBufferCapacity = 8)

    fun deferredDeeplinks(): Flow<DeferredDeeplinkResult> = results.asSharedFlow()

    /** Called from the SDK's deferred deep link listener. */
    fun onDeferredDeeplink(deeplink: Uri?) {
        val link = deeplink?.toString()
        if (link != null) appSessionStorage.setDeeplink(link)
        results.tryEmit(DeferredDeeplinkResult(link))
    }
}
