/*
 * Binds UtensilItem rows to an inflated item layout. ListAdapter compares each new list with the
 * old one through Diff, and onBindViewHolder sets the name and shows or hides the picture.
 */
package ingredientlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.LegacyItemIngredientBinding
import ingredientitem.UtensilItem
import com.galdario.presentation.util.image.loader.loadImage

/** The rows of the ingredients and utensils lists: the text and, when there is one, the picture. */
class IngredientItemAdapter : ListAdapter<UtensilItem, IngredientItemAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: LegacyItemIngredientBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LegacyItemIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ingredientName.text = item.name
            // Set on every bind, because a recycled row may still show an earlier item's picture.
            ingredientImage.visibility = if (item.imageUrl == null) View.GONE else View.VISIBLE
            item.imageUrl?.let { ingredientImage.loadImage(it) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<UtensilItem>() {
        /**
         * Rows match by name alone, so two items both named "Salt" count as the same row.
         */
        override fun areItemsTheSame(oldItem: UtensilItem, newItem: UtensilItem) = oldItem.name == newItem.name
        /**
         * Compares name and imageUrl, so a changed picture address rebinds the row.
         */
        override fun areContentsTheSame(oldItem: UtensilItem, newItem: UtensilItem) = oldItem == newItem
    }
}
