/*
 * Wraps a remote config instance to check whether a key exists in the activated or default
 * configs, and to run fetch-and-activate, awaiting it only when asked.
 */
package com.galdario.firebaseremoteconfig

import Z2.RemoteConfigInstance
import a3.ParameterHandler
import ja.await
import java.util.TreeSet

class FirebaseRemoteConfig(val remoteConfig: RemoteConfigInstance) {

    fun hasKey(key: String): Boolean {
        val t = remoteConfig.parameterHandler
        val allKeys: MutableSet<String> = TreeSet()
        ParameterHandler.getConfigs(t.activatedCache)?.let { allKeys.addAll(ParameterHandler.getKeys(it, "")) }
        ParameterHandler.getConfigs(t.defaultsCache)?.let { allKeys.addAll(ParameterHandler.getKeys(it, "")) }
        return allKeys.contains(key)
    }

    suspend fun fetchAndActivate(fetch: Boolean): Boolean {
        val task = remoteConfig.fetchAndActivate()
        // With fetch false, the task still starts but is not awaited, so the call returns true at
        // once.
        return if (fetch) task.await() else true
    }
}
