/*
 * Reads the breakdown screen's single argument, the VoucherData parcelled under the key
 * "voucherData", back out of a navigation Bundle.
 */
package breakdown

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.voucherValidation.entity.VoucherData

/** The voucher breakdown's argument: the validated voucher. */
data class VoucherBreakdownFragmentArgs(val voucherData: VoucherData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoucherBreakdownFragmentArgs {
            // The bundle's class loader must know VoucherData before the parcel is unpacked.
            // Without the value, checkNotNull throws IllegalStateException.
            bundle.classLoader = VoucherData::class.java.classLoader
            return VoucherBreakdownFragmentArgs(
                checkNotNull(BundleCompat.getParcelable(bundle, "voucherData", VoucherData::class.java)) {
                    "The voucher breakdown needs its voucherData"
                }
            )
        }
    }
}
