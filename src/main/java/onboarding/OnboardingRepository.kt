package onboarding

import android.os.SystemClock

/**
 * What the running onboarding flow has been through. It lives as long as the onboarding activity,
 * so a new task starts it afresh.
 */
class OnboardingRepository {

    private var startedAt: Long = 0L
    private var visibleCount = 0

    /** True once the flow has been on screen at least once. */
    var wasShown: Boolean = false
        private set

    /** Records that the onboarding came to the foreground; returns true the first time. */
    fun markVisible(): Boolean {
        visibleCount++
        if (wasShown) return false
        wasShown = true
        startedAt = SystemClock.elapsedRealtime()
        return true
    }

    /** How many times the flow came to the foreground. */
    fun visibleCount(): Int = visibleCount

    /** Milliseconds since the flow was first shown, or 0 before that. */
    fun elapsedMillis(): Long =
        if (wasShown) SystemClock.elapsedRealtime() - startedAt else 0L
}
