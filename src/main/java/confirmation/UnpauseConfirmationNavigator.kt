package confirmation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import contract.UnpauseConfirmationContract

/** Closes the unpause confirmation by going back to the screen that opened it. */
class UnpauseConfirmationNavigator(private val fragment: Fragment) : UnpauseConfirmationContract.Router {

    override fun close() {
        if (fragment.isAdded) fragment.findNavController().navigateUp()
    }
}
