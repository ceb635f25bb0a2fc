/*
 * Shows support entries as rows from ItemSupportBinding; the ViewHolder is an inner class so its
 * bind can reach onClick. Each bind sets the icon as a drawable resource, sets the title and
 * description on their views, and sets a row tap that reports the item. DIFF treats entries of the
 * same type as one row and rebinds a row when anything else in it changes.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemSupportBinding
import com.galdario.presentation.feature.support.entity.SupportItem

/** The support entries, one row each (icon, title, description); a tap on a row goes to [onClick]. */
class SupportAdapter(
    private val onClick: (SupportItem) -> Unit
) : ListAdapter<SupportItem, SupportAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSupportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemSupportBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SupportItem) {
            binding.supportItemIcon.setImageResource(item.icon)
            binding.supportItemTitle.setText(item.title)
            binding.supportItemDescription.setText(item.description)
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SupportItem>() {
            // Because rows are matched by type, a list with two entries of one type gives DiffUtil
            // two rows that it treats as the same item.
            override fun areItemsTheSame(oldItem: SupportItem, newItem: SupportItem) = oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: SupportItem, newItem: SupportItem) = oldItem == newItem
        }
    }
}
