package voucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One part of a voucher's discount, as shown: on [quantity] boxes, [valueText] off (e.g. "20%"). */
@Parcelize
data class SplitSetting(
    val quantity: Int,
    val valueText: String,
    val isEnabled: Boolean
) : Parcelable
