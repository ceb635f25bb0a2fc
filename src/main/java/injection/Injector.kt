package injection

import android.app.Activity
import di.ActivityComponent
import di.Components

/** Where activities that wire their own presenters get their component from. */
object Injector {

    /** The activity's component: its own for a BaseActivity, otherwise a new one. */
    fun component(activity: Activity): ActivityComponent = Components.activity(activity)
}
