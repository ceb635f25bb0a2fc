/*
 * Holds optional listeners and trackers and attaches them to the FeatureToggles instance's
 * listeners and TrackerRegistry.trackers. initInterceptors registers the event listeners,
 * startTracking registers and starts the session tracker and interceptor, and release or
 * removeListeners detach them again. Null members are skipped at every step.
 */
package com.galdario.analytics.core

import analytics.Analytics
import custom.CustomEventListener
import lifecycle.Tracker
import listener.EventListener
import toggles.FeatureToggles
import tracking.AnalyticsEvent
import tracking.EventInterceptor
import tracking.SessionTracker
import tracking.TrackerRegistry

class AnalyticsOptions: Tracker {
    var config: AnalyticsConfig? = null
    var interceptor: EventInterceptor? = null
    var sessionTracker: SessionTracker? = null
    var listener: CustomEventListener? = null
    var eventListener: EventListener? = null

    override fun release() {
        removeListeners()
        // Stops the session tracker after removeListeners has already taken it out of
        // TrackerRegistry.
        sessionTracker?.let {
            it.stop()
            TrackerRegistry.trackers.remove(it)
        }
    }

    fun removeListeners() {
        eventListener?.let {
            FeatureToggles.instance.listeners.remove(it)
        }
        listener?.let {
            FeatureToggles.instance.listeners.remove(it)
        }
        sessionTracker?.let {
            TrackerRegistry.trackers.remove(it)
        }
        interceptor?.let {
            TrackerRegistry.trackers.remove(it)
        }
    }

    fun initInterceptors() {
        eventListener?.let {
            FeatureToggles.instance.listeners.add(it)
        }
        listener?.let {
            // Each custom key/value callback becomes a "Track Custom Event" AnalyticsEvent
            // carrying the value under "value", sent through Analytics.track.
            it.onTrack = { key: String, value: String ->
                Analytics.track(AnalyticsEvent(mapOf("value" to value), "Track Custom Event", key))
            }
            FeatureToggles.instance.listeners.add(it)
        }
    }

    fun startTracking() {
        sessionTracker?.let {
            TrackerRegistry.trackers.add(it)
            it.start()
        }
        interceptor?.let {
            TrackerRegistry.trackers.add(it)
        }
    }
}
