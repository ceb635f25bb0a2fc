/*
 * Wraps the Iterable SDK: it initializes the SDK with the API key of the selected country,
 * registers a user's email for push, disables push, and detects push intents. The country key
 * comes from FlavorConfiguration.getCountry, which throws for an unknown country code.
 */
package com.galdario.utils

import android.content.Context
import android.content.Intent
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableUrlHandler

class IterableUtils(private val context: Context, private val flavorConfiguration: FlavorConfiguration) {

    fun register(userEmail: String) {
        IterableApi.getInstance().setEmail(userEmail)
        IterableApi.getInstance().registerForPush()
    }

    /**
     * The push integration name is fixed, while the SDK key varies with the country passed in.
     */
    fun initializeIterable(country: String, urlHandler: IterableUrlHandler?) {
        val config = IterableConfig.Builder().setPushIntegrationName(getIterableAppId()).setUrlHandler(urlHandler).build()
        val selectedCountry = flavorConfiguration.getCountry(country)
        IterableApi.initialize(context, selectedCountry.iterableKey, config)
    }

    fun unregister() {
        IterableApi.getInstance()?.disablePush()
    }

    private fun getIterableAppId(): String = "com.galdario"

    companion object {
        private const val BUNDLE_KEY = "itbl"

        /**
         * Returns true only when the intent's extras contain the "itbl" key; a null intent or an
         * intent with no extras returns false.
         */
        fun isIterableIntent(intent: Intent?): Boolean {
            intent?.extras?.let {
                return it.containsKey(BUNDLE_KEY)
            }
            return false
        }
    }

}
