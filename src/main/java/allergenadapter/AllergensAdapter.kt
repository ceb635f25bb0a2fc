/*
 * Binds a list of allergen items to inflated row views. ListAdapter diffs each new list by key, so
 * only rows that changed are bound again.
 */
package allergenadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.ItemAllergenBinding
import com.galdario.presentation.feature.allergens.entity.AllergenItem

/** The rows of the allergens screen. */
class AllergensAdapter : ListAdapter<AllergenItem, AllergensAdapter.ViewHolder>(Diff) {

    /**
     * Keeps the row's binding so that each bind reaches its views without lookups.
     */
    class ViewHolder(val binding: ItemAllergenBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToParent set to false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAllergenBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            allergenIcon.setImageResource(item.icon)
            allergenName.text = item.name
            allergenContainedIn.text = item.containedIn
            // Rows are reused, so visibility is set in both branches. A null containedIn hides the
            // line that a previous item may have left visible.
            allergenContainedIn.visibility = if (item.containedIn == null) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    private object Diff : DiffUtil.ItemCallback<AllergenItem>() {
        /**
         * Rows match by key. An item with the same key but a changed name or icon is redrawn in
         * place rather than moved.
         */
        override fun areItemsTheSame(oldItem: AllergenItem, newItem: AllergenItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: AllergenItem, newItem: AllergenItem) = oldItem == newItem
    }
}
