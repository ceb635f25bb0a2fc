/*
 * Shows recipe variants in a RecyclerView through ListAdapter, which diffs each submitted list
 * with Diff before rebinding rows. Each row shows its item's title, marks selection through the
 * root's selected state, and passes its item to onItemClickListener on a tap.
 */
package variants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.LegacyItemVariantBinding
import com.galdario.presentation.component.recipeCard.entity.VariantsItem

/** The variants of a recipe, the chosen one marked; a tap hands the variant to [onItemClickListener]. */
class VariantsAdapter : ListAdapter<VariantsItem, VariantsAdapter.ViewHolder>(Diff) {

    /**
     * The listener is read at tap time, so one set after binding still gets taps; while it is
     * null, taps do nothing.
     */
    var onItemClickListener: ((VariantsItem) -> Unit)? = null

    class ViewHolder(val binding: LegacyItemVariantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LegacyItemVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            variantTitle.text = item.title
            root.isSelected = item.isSelected
            root.setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }

    /**
     * Rows match by id, so a variant whose title or selection changed is rebound in place;
     * contents compare with data-class equality.
     */
    private object Diff : DiffUtil.ItemCallback<VariantsItem>() {
        override fun areItemsTheSame(oldItem: VariantsItem, newItem: VariantsItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: VariantsItem, newItem: VariantsItem) = oldItem == newItem
    }
}
