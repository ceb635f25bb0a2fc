package deleteaccount

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import com.galdario.presentation.feature.onboarding.OnboardingActivity

/** What the delete account screen asks of its presenter. */
interface DeleteAccountActions {
    fun onClose()
    fun onConfirm()
    fun handleTokenExpiry()

    /** "Keep my account" and the back arrow. */
    fun onNevermindClicked() = onClose()

    fun onDeleteClicked() = onConfirm()
}

/** Where the delete account screen leads. */
interface DeleteAccountView {
    fun close()

    /** On to the reasons and comments, which end with the deletion. */
    fun proceedWithDeletion()

    fun onLogoutComplete()
}

/** Leads from the delete account screen [fragment] through its navigation host. */
class DeleteAccountRouter(private val fragment: Fragment) : DeleteAccountView {

    override fun close() {
        fragment.activity?.finish()
    }

    override fun proceedWithDeletion() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_delete_to_reasons)
    }

    override fun onLogoutComplete() {
        val activity = fragment.activity ?: return
        activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
        activity.finish()
    }
}
