/*
 * Lists order frequencies as radio rows whose checked state lives in an outside SelectionTracker
 * keyed by OrderFrequencyItem.key. The list holds Any, so positionOf and onBindViewHolder skip
 * items that are not OrderFrequencyItem; such an item has no key and gets nothing bound. On bind,
 * the default row may first move the tracker's selection onto itself. Every row then reads the
 * tracker to set its radio. Taps on either the row or the radio select the key.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import com.galdario.databinding.ItemFrequencyOrderBinding
import com.galdario.domain.order.entity.OrderFrequencyEnum
import extensions.SelectionKeys
import mapper.OrderFrequencyItem

/**
 * The order frequency options, one radio row each; tapping a row selects its key in
 * [selectionTracker], which marks it.
 */
class OrderFrequencyAdapter :
    ListAdapter<Any, OrderFrequencyAdapter.ViewHolder>(Diff), SelectionKeys {

    var selectionTracker: SelectionTracker<String>? = null

    override fun positionOf(key: String): Int =
        currentList.indexOfFirst { (it as? OrderFrequencyItem)?.key == key }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFrequencyOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as? OrderFrequencyItem ?: return
        with(holder.binding) {
            frequencyTitle.setText(titleOf(item.frequency))
            // With nothing chosen yet ("-1"), the member's current frequency is the one chosen.
            if (item.isDefault && selectionTracker?.isSelected("-1") == true) selectionTracker?.select(item.key)
            // This is read after the default check above, so the default row is already checked on
            // the same bind that selected it.
            frequencyRadio.isChecked = selectionTracker?.isSelected(item.key) == true
            root.setOnClickListener { selectionTracker?.select(item.key) }
            frequencyRadio.setOnClickListener { selectionTracker?.select(item.key) }
        }
    }

    /**
     * The when has no else branch, so a new OrderFrequencyEnum value stops this from compiling
     * until it is given a title.
     */
    private fun titleOf(frequency: OrderFrequencyEnum): Int = when (frequency) {
        OrderFrequencyEnum.WEEKLY -> R.string.order_frequency_weekly
        OrderFrequencyEnum.TWO_WEEKS -> R.string.order_frequency_two_weeks
        OrderFrequencyEnum.THREE_WEEKS -> R.string.order_frequency_three_weeks
        OrderFrequencyEnum.FOUR_WEEKS -> R.string.order_frequency_four_weeks
    }

    class ViewHolder(val binding: ItemFrequencyOrderBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
