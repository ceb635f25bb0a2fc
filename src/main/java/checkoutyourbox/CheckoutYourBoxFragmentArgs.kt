/*
 * Carries Your box's arguments through a navigation Bundle. toBundle writes them under two fixed
 * keys, and fromBundle reads them back under the same keys.
 */
package checkoutyourbox

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.order.entity.SharedOrderInfo

/** Your box's arguments: the order whose box is checked out, and whether its market is open. */
data class CheckoutYourBoxFragmentArgs(
    val orderInfo: SharedOrderInfo,
    val marketAvailable: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(ORDER_INFO, orderInfo)
        putBoolean(MARKET_AVAILABLE, marketAvailable)
    }

    companion object {
        private const val ORDER_INFO = "orderInfo"
        private const val MARKET_AVAILABLE = "marketAvailable"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CheckoutYourBoxFragmentArgs {
            // The class loader lets the parcelled SharedOrderInfo be read. A missing order throws
            // IllegalArgumentException, while a missing flag reads as false, matching the
            // constructor's default.
            bundle.classLoader = CheckoutYourBoxFragmentArgs::class.java.classLoader
            return CheckoutYourBoxFragmentArgs(
                orderInfo = requireNotNull(bundle.getParcelable(ORDER_INFO)) { "Your box needs its order" },
                marketAvailable = bundle.getBoolean(MARKET_AVAILABLE, false)
            )
        }
    }
}
