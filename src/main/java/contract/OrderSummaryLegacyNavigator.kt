package contract

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.galdario.R

/** The legacy order summary's navigation in the main activity: it is a dialog over the upcoming tab. */
class OrderSummaryLegacyNavigator(private val activity: Activity) : OrderSummaryNavigator {

    override fun close() {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>()
            .lastOrNull()
            ?.dismiss()
    }

    /** The order is in the upcoming tab: the tab is selected. */
    override fun navigateToOrder(orderId: Int, orderNumber: String) {
        runCatching {
            activity.findNavController(R.id.nav_host_fragment_main).navigate(R.id.upcomingFragment)
        }
    }
}
