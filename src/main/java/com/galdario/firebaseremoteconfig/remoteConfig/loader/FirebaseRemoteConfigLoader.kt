package com.galdario.firebaseremoteconfig.remoteConfig.loader

import com.galdario.firebaseremoteconfig.FirebaseRemoteConfig
import k5.ConfigLoader

/**
 * loadConfig returns true once the fetch starts, not when it succeeds.
 */
class FirebaseRemoteConfigLoader(
    private val remoteConfig: FirebaseRemoteConfig
) : ConfigLoader {

    /**
     * Starts fetching and activating the remote config without waiting for the result.
     *
     * @see [FirebaseRemoteConfig.fetchAndActivate]
     */
    override suspend fun loadConfig() = remoteConfig.fetchAndActivate(false)
}
