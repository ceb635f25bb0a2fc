/*
 * Shows the skip survey's reasons as RadioButtons whose checked state comes from an outside
 * SelectionTracker keyed by SkipReasonItem.id. Binding reads the tracker and a tap asks it to
 * select the id. DIFF matches rows by id and redraws a row when anything in its item changes.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import model.SkipReasonItem

/** The skip survey's reasons, one choice at a time: a tap selects the row's reason in [selectionTracker]. */
class ReasonAdapter : ListAdapter<SkipReasonItem, ReasonAdapter.ReasonHolder>(DIFF) {

    var selectionTracker: SelectionTracker<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder =
        ReasonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_skip_reason, parent, false) as RadioButton)

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        val item = getItem(position)
        holder.button.text = item.name
        // A RadioButton checks itself when tapped. This line resets it on every bind to what the
        // tracker holds, so a tap that the tracker did not keep is undone at the next bind.
        holder.button.isChecked = selectionTracker?.isSelected(item.id) == true
        holder.button.setOnClickListener {
            selectionTracker?.select(item.id)
        }
    }

    class ReasonHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SkipReasonItem>() {
            override fun areItemsTheSame(oldItem: SkipReasonItem, newItem: SkipReasonItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SkipReasonItem, newItem: SkipReasonItem) = oldItem == newItem
        }
    }
}
