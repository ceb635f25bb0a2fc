/*
 * Shows the nutrition rows in a RecyclerView. Lists handed in are diffed with Diff, and each bind
 * fills a row from its NutritionInformationItem. It also shows or hides that row's per 100 g text
 * according to showSecondColumn.
 */
package nutritionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.ItemNutritionInformationBinding
import nutritionstate.NutritionInformationItem

/** The rows of the nutrition screen; the "per 100 g" column shows while [showSecondColumn]. */
class NutritionInformationAdapter :
    ListAdapter<NutritionInformationItem, NutritionInformationAdapter.ViewHolder>(Diff) {

    /**
     * This flag is read only while a row binds. Changing it reaches rows already on screen only
     * when they are bound again.
     */
    var showSecondColumn: Boolean = false

    class ViewHolder(val binding: ItemNutritionInformationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemNutritionInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            nutritionName.text = item.name
            nutritionPerPortion.text = item.perPortion
            nutritionPer100g.text = item.per100g
            // GONE rather than INVISIBLE, so the hidden column takes no room in the row.
            nutritionPer100g.visibility = if (showSecondColumn) View.VISIBLE else View.GONE
        }
    }

    private object Diff : DiffUtil.ItemCallback<NutritionInformationItem>() {
        /**
         * Rows are matched by key, so two values with the same key count as one row.
         */
        override fun areItemsTheSame(oldItem: NutritionInformationItem, newItem: NutritionInformationItem) = oldItem.key == newItem.key
        /**
         * Data-class equality compares key, name and both amounts. A changed amount rebinds the
         * matched row in place.
         */
        override fun areContentsTheSame(oldItem: NutritionInformationItem, newItem: NutritionInformationItem) = oldItem == newItem
    }
}
