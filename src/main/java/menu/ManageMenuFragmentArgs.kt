/*
 * Holds the manage menu's navigation arguments and rebuilds them from a Bundle. A missing int key
 * reads as 0, a missing boolean as false and a missing order number as an empty string. When no
 * OrderStatus parcel is present, a status is built from the skipped flag.
 */
package menu

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.UnskipFlowEnum

/** The manage menu's arguments: the order, whether it is skipped, its status and its place for the picker. */
data class ManageMenuFragmentArgs(
    val orderId: Int,
    val orderNumber: String,
    val orderSkipped: Boolean,
    val orderStatus: OrderStatus,
    val orderOrdinal: Int,
    val marketAvailable: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ManageMenuFragmentArgs {
            // The class loader is set before getParcelable so the OrderStatus parcelable can be
            // resolved from this bundle.
            bundle.classLoader = OrderStatus::class.java.classLoader
            // The skipped flag is read first because the fallback status depends on it. With true
            // the order is not editable or deliverable and its kind is Skipped. With false it is
            // editable, deliverable and RedeemableOrderState.
            val skipped = bundle.getBoolean("orderSkipped")
            return ManageMenuFragmentArgs(
                orderId = bundle.getInt("orderId"),
                orderNumber = bundle.getString("orderNumber").orEmpty(),
                orderSkipped = skipped,
                orderStatus = bundle.getParcelable("orderStatus") ?: OrderStatus(
                    isActive = true, isEditable = !skipped, isDeliverable = !skipped, isPaused = false,
                    isLocked = false,
                    status = if (skipped) OrderStatus.Kind.Skipped else OrderStatus.Kind.RedeemableOrderState,
                    unskipFlowEnum = UnskipFlowEnum.values().first()
                ),
                orderOrdinal = bundle.getInt("orderOrdinal"),
                marketAvailable = bundle.getBoolean("marketAvailable")
            )
        }
    }
}
