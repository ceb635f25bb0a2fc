package uihelpers

import android.app.Activity
import di.Components

object ComponentProvider {

    /** The activity's component; the caller casts it to the view it needs. */
    @JvmStatic
    fun activityComponent(activity: Activity): Any = Components.activity(activity)
}
