package com.galdario.firebaseremoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import toggles.ToggleInterceptor

/**
 * Gives the feature toggles the values that Firebase Remote Config fetched; a key it has no
 * fetched value for is left to the toggle's default.
 */
class FirebaseRemoteConfigInterceptor(
    private val remoteConfig: RemoteConfig = RemoteConfig.getInstance()
) : ToggleInterceptor {

    override fun valueOf(key: String): Boolean? {
        val value = remoteConfig.getValue(key)
        if (value.source != RemoteConfig.VALUE_SOURCE_REMOTE) return null
        return when (value.asString().trim().lowercase()) {
            "true", "1", "yes", "on" -> true
            "false", "0", "no", "off" -> false
            else -> null
        }
    }
}
