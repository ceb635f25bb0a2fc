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

    /** The set-up an activity takes before its super.onCreate: drawing edge to edge. */
    @JvmStatic
    fun onPreCreate(activity: ComponentActivity) = configureWindow(activity)

    /** The controller of the activity's navigation host, or null when it has none. */
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController? = activity.navController()

    /** The component of [activity]'s screen (an ActivityComponent). */
    @JvmStatic
    fun component(activity: android.app.Activity): Any = di.Components.activity(activity)

    /** The same as [findNavController], under the name the product picker calls it by. */
    @JvmStatic
    fun navController(activity: FragmentActivity): NavController? = findNavController(activity)
}
