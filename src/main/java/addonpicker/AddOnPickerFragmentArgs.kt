package addonpicker

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.order.entity.SharedOrderInfo

/** The add-on picker's arguments: the order whose box is put together, and whether its market is offered. */
data class AddOnPickerFragmentArgs(
    val orderInfo: SharedOrderInfo?,
    val marketAvailable: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("orderInfo", orderInfo)
        putBoolean("marketAvailable", marketAvailable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnPickerFragmentArgs {
            bundle.classLoader = AddOnPickerFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AddOnPickerFragmentArgs(
                bundle.getParcelable("orderInfo"),
                bundle.getBoolean("marketAvailable", true)
            )
        }
    }
}
