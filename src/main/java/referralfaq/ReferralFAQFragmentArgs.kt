package referralfaq

import android.os.Bundle
import androidx.navigation.NavArgs

/** The FAQ's argument: whether it is read by the member who invites ([isReferrer]) or by the invited friend. */
data class ReferralFAQFragmentArgs(val isReferrer: Boolean = true) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean(IS_REFERRER, isReferrer) }

    companion object {
        private const val IS_REFERRER = "isReferrer"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralFAQFragmentArgs {
            bundle.classLoader = ReferralFAQFragmentArgs::class.java.classLoader
            return ReferralFAQFragmentArgs(bundle.getBoolean(IS_REFERRER, true))
        }
    }
}
