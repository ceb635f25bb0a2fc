package common

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** The dialog of a screen shown as a dialog: full width, cancelled by a tap outside. */
fun DialogFragment.createDialog(): Dialog =
    Dialog(requireContext(), theme).apply {
        setCanceledOnTouchOutside(true)
        setOnShowListener {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

/** Shows the view when [isVisible], otherwise removes it from sight and from the layout. */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
