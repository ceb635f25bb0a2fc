package mainscreen

import android.app.Activity
import android.view.MenuItem
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.galdario.R

/**
 * For a bottom bar tab that always opens at its own first screen: unlike the bar's default
 * navigation, the tab's earlier back stack is not restored. A tap on the tab while it is shown
 * does nothing.
 */
class NavigateMenuItemListener(private val activity: Activity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val navController = activity.findNavController(R.id.nav_host_fragment_main)
        if (navController.currentDestination?.id != item.itemId) {
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
                .build()
            navController.navigate(item.itemId, null, options)
        }
        // Consumed: the bar's checked tab follows the destination change.
        return true
    }
}
