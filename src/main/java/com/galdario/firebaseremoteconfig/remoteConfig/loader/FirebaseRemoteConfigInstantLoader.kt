/*
 * Loads remote config and waits for it to finish. It builds settings with a configurable fetch
 * timeout and a 5-second minimum fetch interval. It applies them on the instance's executor and
 * waits for that. It then waits for fetch-and-activate and returns its result.
 */
package com.galdario.firebaseremoteconfig.remoteConfig.loader

import D1.Tasks
import Z2.ApplySettingsCallable
import Z2.ConfigSettings
import com.galdario.firebaseremoteconfig.FirebaseRemoteConfig
import i5.RemoteConfigSettings
import j5.ConfigValues
import ja.await
import k5.ConfigLoader

class FirebaseRemoteConfigInstantLoader(
    private val remoteConfig: FirebaseRemoteConfig,
    private val loaderContext: ConfigValues
) : ConfigLoader {

    /**
     * Similar to [FirebaseRemoteConfigLoader] but in this case it first applies a fetch timeout
     * (15 seconds unless configured otherwise) and a minimum fetch interval of 5 seconds, and then
     * waits for [FirebaseRemoteConfig.fetchAndActivate] to finish.
     */
    override suspend fun loadConfig(): Boolean {
        val settings = RemoteConfigSettings(0)
        settings.timeoutInSeconds = loaderContext.getLong("timeoutInSeconds", 15L)
        settings.minimumFetchIntervalInSeconds = 5L

        val builder = ConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(settings.minimumFetchIntervalInSeconds)
        val timeout = settings.timeoutInSeconds
        // A negative configured timeout throws here, before any settings are applied or any fetch
        // starts; zero is accepted.
        if (timeout < 0L) {
            throw IllegalArgumentException(
                String.format(
                    "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                    timeout
                )
            )
        }
        builder.fetchTimeoutInSeconds = timeout
        val configSettings = ConfigSettings(builder)

        val instance = remoteConfig.remoteConfig
        // The call waits here so that the fetch below starts only after the new timeout and
        // interval are in place.
        Tasks.call(instance.executor, ApplySettingsCallable(instance, configSettings)).await()

        // Passing true makes fetchAndActivate wait for the task's result instead of returning true
        // at once.
        return remoteConfig.fetchAndActivate(true)
    }
}
