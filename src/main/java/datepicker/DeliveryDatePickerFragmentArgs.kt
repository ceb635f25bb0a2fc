/*
 * Rebuilds the delivery picker's navigation arguments from a Bundle. Any key the bundle lacks
 * falls back to the default the constructor declares, so a bundle carrying only some arguments
 * still yields a complete args object.
 */
package datepicker

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin

/**
 * The delivery picker's arguments (graph `deliveryDatePickerFragment`): the [origin] screen, the
 * order ([orderNumber], [orderId]; none for the plan), whether it fills the screen, and the date
 * and time already chosen, if any.
 */
data class DeliveryDatePickerFragmentArgs(
    val origin: DeliveryDatePickerViewOrigin = DeliveryDatePickerViewOrigin.ACCOUNT,
    val orderNumber: String = "",
    val orderId: Int = 0,
    val cycleIndex: Int = 0,
    val fullscreen: Boolean = true,
    val selectedDeliveryDate: String = "",
    val selectedDeliveryTime: String = "",
    val showUnsavedChangesOnBackPress: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryDatePickerFragmentArgs {
            // From API 33 the typed getSerializable overload is used. Below it the deprecated
            // untyped call is cast with as?, so a value of another type gives null instead of
            // throwing.
            val origin = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("origin", DeliveryDatePickerViewOrigin::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("origin") as? DeliveryDatePickerViewOrigin
            }
            // A null origin becomes ACCOUNT. Absent ints read as 0 and the back-press flag as
            // false, while fullscreen is read with true as its explicit default.
            return DeliveryDatePickerFragmentArgs(
                origin = origin ?: DeliveryDatePickerViewOrigin.ACCOUNT,
                orderNumber = bundle.getString("orderNumber") ?: "",
                orderId = bundle.getInt("orderId"),
                cycleIndex = bundle.getInt("cycleIndex"),
                fullscreen = bundle.getBoolean("fullscreen", true),
                selectedDeliveryDate = bundle.getString("selectedDeliveryDate") ?: "",
                selectedDeliveryTime = bundle.getString("selectedDeliveryTime") ?: "",
                showUnsavedChangesOnBackPress = bundle.getBoolean("showUnsavedChangesOnBackPress")
            )
        }
    }
}
