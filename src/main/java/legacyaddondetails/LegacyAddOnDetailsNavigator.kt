package legacyaddondetails

import android.app.Activity
import android.content.Intent
import addondetails.AddOnDetailsRouter
import androidx.fragment.app.FragmentActivity

/** Leaves the legacy add-on details screen, which is an activity of its own. */
class LegacyAddOnDetailsNavigator(private val activity: FragmentActivity) {

    fun close() = activity.finish()

    /** Closes, handing the picker that opened the screen the add-on [addOnId] to put in the box. */
    fun addToBox(addOnId: Int) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AddOnDetailsRouter.ADD_ON_ID, addOnId))
        activity.finish()
    }
}
