package manage

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import com.galdario.presentation.feature.deactivation.DeactivationActivity
import com.galdario.presentation.feature.deactivation.DeactivationStartDestination
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.feature.orderFrequency.entity.OrderFrequencyViewOrigin
import com.galdario.presentation.feature.support.SupportActivity
import comments.DeactivationCommentsRouter

/** Manage subscription's routes: order frequency, deactivation, support and the upcoming deliveries. */
class FragmentNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {
    private val navController get() = NavHostFragment.findNavController(fragment)

    /** Registered as the fragment attaches; a stopped membership ends the flow on the main shell's home. */
    private val deactivation = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getBooleanExtra(DeactivationCommentsRouter.EXTRA_NAVIGATE_TO_HOME, false) == true) {
            activity.startActivity(MainActivity.createIntent(activity))
        }
    }

    fun openOrderFrequency() {
        navController.navigate(
            R.id.orderFrequencyFragment,
            bundleOf("viewOrigin" to OrderFrequencyViewOrigin.MANAGE_SUBSCRIPTION)
        )
    }

    /** Pausing and cancelling both start in deactivation, which offers the pause before the stop. */
    fun openDeactivation() {
        deactivation.launch(
            Intent(activity, DeactivationActivity::class.java)
                .putExtra("startDestination", DeactivationStartDestination.CANCEL)
        )
    }

    fun openSupport() {
        activity.startActivity(Intent(activity, SupportActivity::class.java))
    }

    /** Skipping is done on the upcoming deliveries tab. */
    fun openUpcoming() {
        navController.popBackStack()
        (activity as? MainActivity)?.binding?.bottomNavigation?.selectedItemId = R.id.upcomingFragment
    }
}
