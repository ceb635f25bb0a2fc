/*
 * Shows related-recipe cards from an untyped list, filling each card's title and price label from
 * a RecommendationItem. Diffing goes by RecommendationItem id for identity and by equals for
 * content.
 */
package relatedrecipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.LegacyItemRelatedRecipeBinding
import recommendation.RecommendationItem

/** The cards of the similar recipes row: each recipe's title and price difference. */
class RelatedRecipesAdapter : ListAdapter<Any, RelatedRecipesAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: LegacyItemRelatedRecipeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LegacyItemRelatedRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Binding is skipped for any item that is not a RecommendationItem.
         */
        val item = getItem(position) as? RecommendationItem ?: return
        holder.binding.relatedRecipeTitle.text = item.title
        holder.binding.relatedRecipePrice.text = item.priceLabel
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Two items that are not RecommendationItems both give null here, so they compare as the
         * same item; two RecommendationItems match when their ids are equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as? RecommendationItem)?.id == (newItem as? RecommendationItem)?.id

        /**
         * Content is compared with the items' own equals, and the lint suppression covers using ==
         * on Any.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
