package screen

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import viewutil.findNavController as navController
import viewutil.navigateBack

/** Set-up and navigation steps that the support screen's activity takes by name. */
object MessageUtils {

    /** Draws the activity edge to edge; called before its super.onCreate. */
    @JvmStatic
    fun initialize(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController? =
        activity.navController()

    /** Up: back in the navigation host, or the activity closes. */
    @JvmStatic
    fun navigateUp(activity: FragmentActivity) {
        activity.navigateBack()
    }
}
