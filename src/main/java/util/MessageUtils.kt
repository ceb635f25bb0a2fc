package util

import android.app.Activity
import di.Components

object MessageUtils {

    /** The activity's component; the caller casts it to the view it needs. */
    @JvmStatic
    fun getComponent(activity: Activity): Any = Components.activity(activity)
}
