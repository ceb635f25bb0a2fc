/*
 * Runs one Apollo call inside a flow producer, offers its response once with trySend and then
 * closes the channel. An UNAUTHENTICATED GraphQL error code or an HTTP 401 logs the session out
 * through the SessionHandler and closes without an error. Other codes and Apollo failures close
 * with an ApolloException. awaitClose keeps the producer suspended until the channel is closed.
 */
package com.galdario.presentation.util.extension

import android.util.Log
import api.ApiCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import session.SessionHandler

internal suspend fun <D : Operation.Data> ProducerScope<ApolloResponse<D>>.handleToFlow(
    call: ApiCall<D>,
    sessionHandler: SessionHandler,
) {
    try {
        val result = call.execute()

        if (result.errors.isNullOrEmpty().not()) {

            val error = result.errors?.firstOrNull()
            // The code is read from a map nested under the key "extensions" inside the first
            // error's extensions. If that lookup or cast gives null, nothing is closed here and
            // the result is still sent below.
            val extensions = error
                ?.extensions
                ?.get("extensions") as? Map<String, String?>

            extensions?.let {
                val code = extensions["code"]

                if (code.toString() == "UNAUTHENTICATED") {
                    sessionHandler.logout(true)
                    close()
                } else {
                    close(ApolloException(code.toString()))
                }
            }
        }

        try {
            val sent = trySend(result).isSuccess

            if (sent) {
                close()
            } else {
                close(ApolloException("Data error"))
            }
        } catch (ignored: Throwable) {
        }

    } catch (e: ApolloException) {

        // An HTTP 401 logs the session out and ends the flow; any other failure ends the
        // flow with that exception.
        if (e is ApolloHttpException) {
            if (e.statusCode == 401) {
                sessionHandler.logout(true)
                close()
            } else {
                close(e)
            }
        } else {
            close(e)
        }
    }

    awaitClose { Log.d("APOLLO_EXTENSIONS", "Close flow") }
}
