package ui

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** The dialogs that screens shown as dialogs sit in. */
object DialogFactory {

    /**
     * A dialog for [fragment]'s view: the full width of the window, cancelled by a tap outside or
     * the back key.
     */
    fun createDialog(fragment: DialogFragment): Dialog =
        Dialog(fragment.requireContext(), fragment.theme).apply {
            setCanceledOnTouchOutside(true)
            setOnShowListener {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
}
