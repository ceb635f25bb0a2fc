package datepicker

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import pickercontract.DeliveryDatePickerRouter

/** The delivery picker's routes: back to its opener in the navigation host. */
class DeliveryDatePickerNavigator(private val fragment: Fragment) : DeliveryDatePickerRouter {

    override fun closeDatePicker(viewOrigin: DeliveryDatePickerViewOrigin, animate: Boolean) {
        if (!fragment.findNavController().popBackStack()) {
            (fragment as? DialogFragment)?.dismiss()
        }
    }

    /** The order summary is not in the program: the opener stays. */
    override fun openSummary(cycleIndex: Int, orderNumber: String) = Unit

    override fun onDeliveryChanged() {
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult(RESULT_KEY, bundleOf(DELIVERY_CHANGED to true))
    }

    companion object {
        const val RESULT_KEY = "1313"
        const val DELIVERY_CHANGED = "deliveryDateTimeChanged"
    }
}
