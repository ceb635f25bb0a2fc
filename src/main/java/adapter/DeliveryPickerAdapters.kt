/*
 * Two list adapters for the delivery picker, one for days and one for time slots, and neither
 * keeps a selection of its own. A SelectionTracker keyed by item id, set from outside, holds the
 * choice. Each bind reads the tracker to mark the card and show its check. A tap only asks the
 * tracker to select the id, so the card's look changes at its next bind. positionOf maps a key
 * back to a list position for SelectionKeys, and SameItem diffs both lists by plain equality.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.DeliveryDatePickerCardItemBinding
import com.galdario.databinding.DeliveryDatePickerDarkCardItemBinding
import extensions.SelectionKeys
import item.DeliveryDateItem
import item.DeliveryTimeItem

/** The picker's day cards; a tap selects the day's key in [selectionTracker], which marks the card. */
class DeliveryDateAdapter :
    ListAdapter<DeliveryDateItem, DeliveryDateAdapter.ViewHolder>(SameItem()), SelectionKeys {

    /**
     * Null until set from outside; while it is null no card shows as selected and taps do nothing.
     */
    var selectionTracker: SelectionTracker<String>? = null

    /**
     * Returns -1 when no day in the current list has the key, for example after a new list has
     * dropped it.
     */
    override fun positionOf(key: String): Int = currentList.indexOfFirst { it.id == key }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DeliveryDatePickerCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            dateTitle.text = item.title
            dateSubtitle.text = item.subtitle
            dateSubtitle.isVisible = item.subtitle.isNotEmpty()
            root.isSelected = selectionTracker?.isSelected(item.id) == true
            dateCheck.isVisible = root.isSelected
            // The id is captured from the item bound here, so a recycled card selects the day it
            // shows now.
            root.setOnClickListener { selectionTracker?.select(item.id) }
        }
    }

    class ViewHolder(val binding: DeliveryDatePickerCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/** The picker's time slot cards of the chosen day; a tap selects the slot's key in [selectionTracker]. */
class DeliveryDatePickerAdapter :
    ListAdapter<DeliveryTimeItem, DeliveryDatePickerAdapter.ViewHolder>(SameItem()), SelectionKeys {

    var selectionTracker: SelectionTracker<String>? = null

    override fun positionOf(key: String): Int = currentList.indexOfFirst { it.id == key }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DeliveryDatePickerDarkCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            timeLabel.text = item.label
            root.isSelected = selectionTracker?.isSelected(item.id) == true
            timeCheck.isVisible = root.isSelected
            root.setOnClickListener { selectionTracker?.select(item.id) }
        }
    }

    class ViewHolder(val binding: DeliveryDatePickerDarkCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Items count as the same only when they are equal, so any changed field makes DiffUtil remove and
 * insert the card rather than rebind it in place. areContentsTheSame is then only asked about
 * equal items, and for those it is true.
 */
private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
