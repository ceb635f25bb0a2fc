package ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.applySingleSelection

/** Visible when [visible], else gone. */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hands the back key pressed in this dialog to [handler]; a true answer means it was handled. */
fun Dialog.setBackPressedHandler(handler: () -> Boolean) {
    setOnKeyListener { _, keyCode, event ->
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && handler()
    }
}

/** Opens the bottom sheet fully once the dialog shows. */
class BottomSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Single-choice trackers of a list's string keys. */
object TrackerFactory {
    fun create(recyclerView: RecyclerView, trackerId: String): SelectionTracker<String> =
        recyclerView.applySingleSelection(trackerId)
}
