/*
 * Turns the picker's start arguments into a Bundle and back, with the same keys and the same
 * defaults both ways.
 */
package picker

import android.os.Bundle
import androidx.navigation.NavArgs

/** The product picker's arguments (nav_home_picker's start destination, from the activity's extras). */
data class ProductPickerFragmentArgs(
    val orderNumber: String,
    val orderOrdinal: Int = 0,
    val marketAvailable: Boolean = false,
    val pickerAction: Int = 1
) : NavArgs {

    /**
     * Every field is written, so fromBundle on this Bundle gives back an equal value.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("orderNumber", orderNumber)
        putInt("orderOrdinal", orderOrdinal)
        putBoolean("marketAvailable", marketAvailable)
        putInt("pickerAction", pickerAction)
    }

    companion object {
        /**
         * A missing orderNumber becomes an empty string. A missing pickerAction falls back to 1,
         * as the constructor default does. The other missing values read as 0 and false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPickerFragmentArgs = ProductPickerFragmentArgs(
            bundle.getString("orderNumber").orEmpty(),
            bundle.getInt("orderOrdinal"),
            bundle.getBoolean("marketAvailable"),
            bundle.getInt("pickerAction", 1)
        )
    }
}
