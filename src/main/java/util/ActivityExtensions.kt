package util

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import viewutil.findNavController as navController

/** Set-up steps that the recipe preferences activity takes by name. */
object ActivityExtensions {

    /** Draws the activity edge to edge; called before its super.onCreate. */
    @JvmStatic
    fun configureWindow(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** The controller of the activity's navigation host, or null when it has none. */
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController? = activity.navController()
}
