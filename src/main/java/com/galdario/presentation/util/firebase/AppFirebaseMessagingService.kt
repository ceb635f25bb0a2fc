/*
 * Forwards every incoming Firebase message to the Iterable SDK's handler. On each new registration
 * token it logs a line, makes a call into the Iterable SDK, and then passes the raw token to
 * Adjust along with the application context.
 */
package com.galdario.presentation.util.firebase

import androidx.compose.runtime.internal.StabilityInferred
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import logging.PushLogger

@StabilityInferred(parameters = 0)
internal class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        PushLogger.log(
            "itblFCMMessagingService",
            "New Firebase Token generated: ${IterableFirebaseMessagingService.c()}"
        )
        com.iterable.iterableapi.c_2.n.h()
        Adjust.setPushToken(token, applicationContext)
    }
}
