/*
 * Adds the app component's remote-config interceptor to the global feature toggle registry at
 * startup, so later toggle lookups can pass through it.
 */
package com.galdario.presentation.app.featureToggle

import android.content.Context
import androidx.startup.Initializer
import injection.AppComponentAccessor
import toggles.FeatureToggles

class FeatureToggleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val component = getComponent(context)
        FeatureToggles.registry.interceptors.add(component.firebaseRemoteConfigInterceptor.get())
    }

    /**
     * It has no prerequisites, and the session migration initializer depends on this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private fun getComponent(context: Context) =
        AppComponentAccessor.get(context).appComponent().instance
}
