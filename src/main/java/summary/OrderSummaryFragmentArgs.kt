package summary

import android.os.Bundle
import androidx.navigation.NavArgs

/** The order summary's arguments: the order's number and its place in the upcoming list. */
data class OrderSummaryFragmentArgs(
    val orderNumber: String,
    val orderIndex: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("orderNumber", orderNumber)
        putInt("orderIndex", orderIndex)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSummaryFragmentArgs =
            OrderSummaryFragmentArgs(
                bundle.getString("orderNumber").orEmpty(),
                bundle.getInt("orderIndex", bundle.getInt("orderId"))
            )
    }
}
