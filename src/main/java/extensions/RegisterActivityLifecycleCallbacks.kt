/*
 * Turns up to six lifecycle lambdas into one Application.ActivityLifecycleCallbacks object,
 * registers it with the application and returns that same object.
 */
package extensions

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Registers callbacks for the activity lifecycle events given; the others are ignored. */
fun Application.registerActivityLifecycleCallbacks(
    onCreated: (Activity) -> Unit = {},
    onStarted: (Activity) -> Unit = {},
    onResumed: (Activity) -> Unit = {},
    onPaused: (Activity) -> Unit = {},
    onStopped: (Activity) -> Unit = {},
    onDestroyed: (Activity) -> Unit = {}
): Application.ActivityLifecycleCallbacks {
    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = onCreated(activity)
        override fun onActivityStarted(activity: Activity) = onStarted(activity)
        override fun onActivityResumed(activity: Activity) = onResumed(activity)
        override fun onActivityPaused(activity: Activity) = onPaused(activity)
        override fun onActivityStopped(activity: Activity) = onStopped(activity)
        // There is no lambda for saving state, so this callback does nothing and leaves the bundle
        // untouched.
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = onDestroyed(activity)
    }
    // The registered object is also the one returned, because unregisterActivityLifecycleCallbacks
    // needs that exact instance to remove it later.
    registerActivityLifecycleCallbacks(callbacks)
    return callbacks
}
