package contract

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import orderfrequencyui.OrderFrequencyNavigator

/**
 * The order frequency screen's navigator: it hands the opener the result under
 * [REQUEST_KEY] ([CONFIRMED], [CHANGED]) and goes back; with no screen to go back to in the
 * navigation host, the activity ends.
 */
class OrderFrequencyActionsImpl(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) : OrderFrequencyNavigator {

    override fun closeSheet(confirmed: Boolean, changed: Boolean) {
        fragment.parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(CONFIRMED to confirmed, CHANGED to changed))
        if (!fragment.findNavController().popBackStack()) {
            activity.finish()
        }
    }

    override fun selectOption(position: Int, key: String) {
        (fragment as? OrderFrequencyView)?.selectOption(key)
    }

    companion object {
        const val REQUEST_KEY = "orderFrequency"
        const val CONFIRMED = "confirmed"
        const val CHANGED = "orderFrequencyChanged"
    }
}
