package reactivation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galdario.R
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin

/** The way from the reactivation screen to the voucher input, with where the member came from. */
data class ApplyVoucherFragmentArgs(val viewOrigin: AccountReactivationViewOrigin) : NavDirections {
    override val actionId: Int get() = R.id.action_accountReactivation_to_voucherValidation
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("viewOrigin", viewOrigin) }
}
