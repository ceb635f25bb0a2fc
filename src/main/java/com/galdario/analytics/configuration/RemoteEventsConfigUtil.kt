/*
 * Holds the last RemoteEventsConfig parsed from a JSON string; empty input or a failed parse
 * leaves the earlier value in place.
 */
package com.galdario.analytics.configuration

import kotlinx.serialization.SerializationException
import model.RemoteEventsConfig
import pa.k_2

class RemoteEventsConfigUtil {
    var config: RemoteEventsConfig? = null

    fun initConfig(jsonConfig: String) {
        if (jsonConfig.isEmpty()) return

        // Only SerializationException is caught; other exceptions propagate.
        try {
            config = k_2.a { it.c = true }.a(RemoteEventsConfig.serializer(), jsonConfig)

            println(config.toString())
        } catch (e: SerializationException) {
            println(e.message)
        }
    }
}
