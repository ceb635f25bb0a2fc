package contract

import android.os.Bundle
import androidx.navigation.NavArgs

/** The legacy order summary's arguments: the order's number and id. */
data class OrderSummaryArgs(
    val orderNumber: String,
    val orderId: Int = 0,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSummaryArgs =
            OrderSummaryArgs(bundle.getString("orderNumber").orEmpty(), bundle.getInt("orderId"))
    }
}
