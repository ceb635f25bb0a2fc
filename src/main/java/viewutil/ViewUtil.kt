package viewutil

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R

/**
 * Back presses of [activity]: [handled] is asked first and, when it did not take the press (false),
 * the press goes on to the activity's other handlers and at last closes it.
 */
class BackPressedCallback(
    private val activity: AppCompatActivity,
    private val handled: () -> Boolean
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (handled()) return
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}

/** The controller of the activity's navigation host (R.id.nav_host), or null when it has none. */
fun FragmentActivity.findNavController(): NavController? =
    (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)?.navController


/** Up: a step back in the navigation host, or, at its start, the activity closes. */
fun FragmentActivity.navigateBack() {
    if (findNavController()?.navigateUp() != true) {
        finish()
    }
}

/** The same for a plain [Activity]: it closes. */
fun Activity.navigateBack() {
    (this as? FragmentActivity)?.navigateBack() ?: finish()
}
