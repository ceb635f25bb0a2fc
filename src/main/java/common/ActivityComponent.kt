package common

import android.app.Activity
import di.AppComponent
import di.Components

/** The application graph as an activity's dependencies come from it. */
fun Activity.activityComponent(): AppComponent = Components.application(this)
