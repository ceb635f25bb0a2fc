package contract

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import forgotpassword.ForgotPasswordUiState

class ForgotPasswordRouter(private val fragment: Fragment) : ForgotPasswordUiState {

    /** Pops the forgot-password screen; with nothing left to pop, the activity is finished. */
    override fun close() {
        if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            fragment.activity?.finish()
        }
    }
}
