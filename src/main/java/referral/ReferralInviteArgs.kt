package referral

import android.os.Bundle
import androidx.navigation.NavArgs

/** The invite screen's argument: whether it opens on inviting by e-mail (its title says which). */
data class ReferralInviteArgs(val isEmailFirst: Boolean = true) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean(IS_EMAIL_FIRST, isEmailFirst) }

    companion object {
        private const val IS_EMAIL_FIRST = "isEmailFirst"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralInviteArgs {
            bundle.classLoader = ReferralInviteArgs::class.java.classLoader
            return ReferralInviteArgs(bundle.getBoolean(IS_EMAIL_FIRST, true))
        }
    }
}
