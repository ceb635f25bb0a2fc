package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.galdario.analytics.core.AnalyticsOptions2
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics: every tracked event is kept in memory (in order), written to the log and,
 * once [start] has run, logged to Firebase Analytics under its key with its properties.
 */
object Analytics {

    private const val TAG = "Analytics"
    private const val MAX_EVENTS = 500

    /** The member chose to cancel the account on the reasons page. */
    val CANCEL_ACCOUNT_CLICK = AnalyticsEvent(
        mapOf("category" to "AccountCancel"), "cancel account clicked", "cancel_account_click"
    )

    /** A tracked event with the device and user it was tracked for. */
    data class TrackedEvent(
        val event: AnalyticsEvent,
        val identifier: String?,
        val userId: String?
    )

    /** The user the events belong to, set after login. */
    data class UserProfile(val id: String?, val email: String?, val country: String?)

    private val tracked = CopyOnWriteArrayList<TrackedEvent>()

    @Volatile
    var options: AnalyticsOptions2? = null
        private set

    @Volatile
    var userProfile: UserProfile? = null
        private set

    @Volatile
    private var firebase: FirebaseAnalytics? = null

    /** The events tracked so far in this process, oldest first (at most the last 500). */
    val events: List<TrackedEvent> get() = tracked.toList()

    /**
     * Starts (or restarts) analytics with [options]: later events carry its identifier, and the
     * device description is set as Firebase user properties.
     */
    fun start(context: Context, options: AnalyticsOptions2) {
        this.options = options
        val analytics = FirebaseAnalytics.getInstance(context.applicationContext ?: context)
        firebase = analytics
        options.client?.let { analytics.setUserProperty("client", it) }
        options.osVersion?.let { analytics.setUserProperty("os_version", it) }
        options.version?.let { analytics.setUserProperty("app_version", it) }
        options.build?.let { analytics.setUserProperty("build", it) }
        options.deviceType?.let { analytics.setUserProperty("device_type", it) }
        options.extraVariables.forEach { (name, value) -> analytics.setUserProperty(name, value) }
        Log.d(TAG, "started: client=${options.client} version=${options.version} id=${options.identifier}")
    }

    fun setUserProfile(profile: UserProfile?) {
        userProfile = profile
        firebase?.let { analytics ->
            analytics.setUserId(profile?.id)
            analytics.setUserProperty("country", profile?.country)
        }
    }

    fun track(event: AnalyticsEvent) {
        tracked.add(TrackedEvent(event, options?.identifier, userProfile?.id))
        while (tracked.size > MAX_EVENTS) tracked.removeAt(0)
        Log.d(TAG, "${event.name} ${event.properties}")
        firebase?.logEvent(firebaseName(event), Bundle().apply {
            event.properties.forEach { (name, value) -> putString(name, value?.toString()) }
        })
    }

    /** Same as [track]. */
    fun logEvent(event: AnalyticsEvent) = track(event)

    /** Firebase takes letters, digits and underscores, at most 40, starting with a letter. */
    private fun firebaseName(event: AnalyticsEvent): String {
        val cleaned = (event.key ?: event.name).replace(Regex("[^A-Za-z0-9_]"), "_")
        val named = if (cleaned.firstOrNull()?.isLetter() == true) cleaned else "e_$cleaned"
        return named.take(40)
    }
}
