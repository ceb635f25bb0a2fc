package pricebreakdown

import android.os.Bundle
import androidx.navigation.NavArgs

/** The price breakdown's arguments: the delivery and the order (its number) whose prices it shows. */
data class PriceBreakdownFragmentArgs(
    val deliveryId: String,
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceBreakdownFragmentArgs {
            val orderId = bundle.getString("orderId").orEmpty()
            return PriceBreakdownFragmentArgs(bundle.getString("deliveryId") ?: orderId, orderId)
        }
    }
}
