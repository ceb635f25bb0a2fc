package addondetails

import android.app.Activity
import android.content.Intent
import onboarding.OnboardingNavigator

/** Where the add-on details screen goes: it closes (the activity has no nav host of its own). */
class AddOnDetailsRouter(private val navigator: OnboardingNavigator) {

    fun close() = navigator.activity.finish()

    /** Closes, handing the picker that opened the screen the add-on [addOnId] to put in the box. */
    fun addToBox(addOnId: Int) {
        navigator.activity.setResult(Activity.RESULT_OK, Intent().putExtra(ADD_ON_ID, addOnId))
        navigator.activity.finish()
    }

    companion object {
        /** The result extra with the id of the add-on to put in the box. */
        const val ADD_ON_ID = "addOnId"
    }
}
