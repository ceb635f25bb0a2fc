package helper

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import screen.MessageUtils

/** Set-up steps an activity of the later program takes by name. */
object ActivityHelper {

    /** Before super.onCreate: the window is drawn edge to edge. */
    fun setUpBeforeCreate(activity: FragmentActivity) {
        MessageUtils.initialize(activity)
    }

    fun findNavController(activity: FragmentActivity): NavController? =
        MessageUtils.findNavController(activity)
}
