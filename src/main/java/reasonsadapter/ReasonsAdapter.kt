/*
 * Shows each reason as a radio button built in code, and sends taps to a shared SelectionTracker
 * keyed by the reason's key. Rows take their checked state from the tracker when bound and again
 * after a tap, while DiffUtil matches rows by key.
 */
package reasonsadapter

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import reasonsmodel.ReasonViewItem

/**
 * The reasons to stop the membership, one choice each; a tap selects the row's key in
 * [selectionTracker], and the row shows whether it is the chosen one.
 */
class ReasonsAdapter : ListAdapter<ReasonViewItem, ReasonsAdapter.ReasonViewHolder>(Diff) {

    /**
     * Null until the owner assigns it; while null, rows bind unchecked and taps leave them
     * unchecked.
     */
    var selectionTracker: SelectionTracker<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val button = RadioButton(parent.context).apply {
            id = R.id.deactivation_reason_item
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.deactivation_reason_padding)
            setPadding(padding, padding, padding, padding)
        }
        return ReasonViewHolder(button)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.button) {
            text = item.label
            // A bound row shows the tracker's state, not the button's own toggle, so a recycled
            // row never keeps a stale check.
            isChecked = selectionTracker?.isSelected(item.key) == true
            setOnClickListener {
                selectionTracker?.select(item.key)
                // Read again after select so the button shows what the tracker actually holds for
                // this key.
                isChecked = selectionTracker?.isSelected(item.key) == true
            }
        }
    }

    class ReasonViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    private object Diff : DiffUtil.ItemCallback<ReasonViewItem>() {
        /**
         * Rows count as the same reason when their keys match, and any other change, such as a new
         * label, makes the row bind again.
         */
        override fun areItemsTheSame(oldItem: ReasonViewItem, newItem: ReasonViewItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: ReasonViewItem, newItem: ReasonViewItem) = oldItem == newItem
    }
}
