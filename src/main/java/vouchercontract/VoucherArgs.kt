package vouchercontract

import android.os.Bundle
import androidx.navigation.NavArgs

/** The order the voucher is for: its id and its delivery date (the order's reference). */
data class VoucherArgs(val orderId: Int, val deliveryDate: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("orderId", orderId)
        putString("deliveryDate", deliveryDate)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoucherArgs =
            VoucherArgs(bundle.getInt("orderId"), bundle.getString("deliveryDate").orEmpty())
    }
}
