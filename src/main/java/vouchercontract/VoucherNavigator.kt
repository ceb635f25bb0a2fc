package vouchercontract

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the voucher input of an upcoming order. */
class VoucherNavigator(private val fragment: Fragment) {

    /** Closes the input: a dialog is dismissed, a screen goes back (or its activity ends). */
    fun close() {
        val dialogFragment = fragment as? DialogFragment
        if (dialogFragment?.showsDialog == true && dialogFragment.dialog != null) {
            dialogFragment.dismiss()
        } else if (!fragment.findNavController().popBackStack()) {
            fragment.requireActivity().finish()
        }
    }
}
