package com.amplitude.experiment

import M.f
import M.g_2
import M.h_2
import P.j_2
import android.app.Application
import java.util.concurrent.ScheduledThreadPoolExecutor
import ta.u_2

/**
 * Keeps the shared executor and client, and the initialized [g_2] instances
 * keyed by instance name and API key.
 */
object Experiment {

    @JvmField
    val a = ScheduledThreadPoolExecutor(0, f())
    @JvmField
    val b = u_2()
    @JvmField
    val c = mutableMapOf<String, g_2>()

    /**
     * Initialize an `Experiment` instance connected to the analytics instance
     * named in [config], or return the instance already initialized for the
     * same instance name and [api_key].
     *
     * @param application The Android application (the `Application` object).
     * @param api_key     Your Experiment deployment API key.
     * @param config      The configuration object.
     * @return The `Experiment` instance.
     */
    @JvmStatic
    fun initializeWithAmplitudeAnalytics(application: Application, api_key: String, config: h_2): g_2 {
        // Locking c makes the lookup and the insert one step, so concurrent calls for the same key
        // share one client.
        return synchronized(c) {
            val instanceName = config.b
            // The key joins the instance name and the API key, e.g. name "main" and key "abc" give
            // "main.abc".
            val instanceKey = "$instanceName.$api_key"
            val wrapper = x.a_2.a_3.a(instanceName)
            var instance = c[instanceKey]

            if (instance != null) {
                // Return the existing instance
                instance
            } else {
                j_2.a = P.a_2(config.a)

                val builder = config.a()
                // A k or m set by the caller is kept; only a missing one is filled from the
                // analytics wrapper.
                if (config.k == null) {
                    builder.k = a_2(application, wrapper.a)
                }
                if (config.m == null) {
                    builder.m = M.a_2(wrapper.b)
                }

                val client = b_2(api_key, builder.a(), b, O.a_2(application, api_key, instanceName), a)
                c[instanceKey] = client
                // j is nullable; null counts as false.
                if (config.j == true) {
                    wrapper.a.b { client.a(null) }
                }
                client
            }
        }
    }
}
