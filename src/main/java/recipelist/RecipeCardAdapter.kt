/*
 * Shows recipe cards from a list diffed by DIFF. onCreateViewHolder inflates the configured layout
 * and sizes the picture once per holder. bind fills whichever views that layout has and wires taps
 * to the constructor's callbacks. The configuration is read again at each bind to decide what to
 * show, and item changes reach the cards only through new lists handed to the adapter.
 */
package recipelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import badge.Badge
import bookmark.BookmarkedRecipe
import com.galdario.R
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.image.loader.loadImage
import recipecard.RecipeCardConfiguration

/**
 * Recipe cards drawn as the [imageLoader] configuration says (its card layout, controls and
 * picture ratio). A tap on a card opens it ([onCardClick]), on its heart changes its favourite
 * flag ([onFavouriteRecipeChange], with the flag it had), on its shop button [onShopClick].
 */
class RecipeCardAdapter(
    private val imageLoader: RecipeCardConfiguration,
    private val onCardClick: (RecipeItem) -> Unit,
    private val onFavouriteRecipeChange: (BookmarkedRecipe) -> Unit,
    private val onShopClick: (RecipeItem) -> Unit
) : ListAdapter<RecipeItem, RecipeCardAdapter.RecipeCardViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(imageLoader.layout, parent, false)
        // The picture keeps the configured ratio over the width of one column of the list.
        val spans = (parent as? RecyclerView)?.layoutManager.let { (it as? GridLayoutManager)?.spanCount ?: 1 }
        // Usable width inside the parent's padding; it is 0 when the parent has not been laid out
        // yet.
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.findViewById<View>(R.id.recipe_card_image)?.let { image ->
            if (width > 0 && imageLoader.aspectRatio > 0f) {
                image.layoutParams = image.layoutParams.apply {
                    // Integer width per column, then the ratio: 1032 px over 2 spans is 516, and
                    // 516 / 1.5 gives a height of 344.
                    height = (width / spans / imageLoader.aspectRatio).toInt()
                }
            }
        }
        return RecipeCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecipeCardViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Inner so that bind can read the configuration and callbacks; every view is nullable because
     * a card layout may leave some out, and a missing one is skipped.
     */
    inner class RecipeCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView? = view.findViewById(R.id.recipe_card_image)
        private val category: TextView? = view.findViewById(R.id.recipe_card_category)
        private val title: TextView? = view.findViewById(R.id.recipe_card_title)
        private val subtitle: TextView? = view.findViewById(R.id.recipe_card_subtitle)
        private val badges: ViewGroup? = view.findViewById(R.id.recipe_card_badges)
        private val tags: ViewGroup? = view.findViewById(R.id.recipe_card_tags)
        private val rating: RatingBar? = view.findViewById(R.id.recipe_card_rating)
        private val favourite: ImageView? = view.findViewById(R.id.recipe_card_favourite)
        private val shop: TextView? = view.findViewById(R.id.recipe_card_shop)

        fun bind(item: RecipeItem) {
            // Listeners are set again on each bind because holders are recycled and the lambdas
            // must capture the current item.
            itemView.setOnClickListener { onCardClick(item) }
            image?.loadImage(item.bannerUrl)
            category?.text = item.category
            title?.text = item.title
            subtitle?.text = item.subTitle
            badges?.showBadges(item.badgeList)
            tags?.showBadges(item.tagList)
            rating?.apply {
                // A score of 0, which the mapper gives a recipe with no rating, hides the bar even
                // when ratings are on.
                visibility = if (imageLoader.showRating && item.ratingScore > 0) View.VISIBLE else View.GONE
                this.rating = item.ratingScore.toFloat()
            }
            favourite?.apply {
                visibility = if (imageLoader.showFavourite && item.favouriteEnable) View.VISIBLE else View.GONE
                isSelected = item.isBookmarked
                setImageResource(
                    if (item.isBookmarked) R.drawable.later_favourites_heart_full else R.drawable.later_favourites_heart_empty
                )
                // Sends the flag as it was before the tap; the heart changes only when a new list
                // with the changed item arrives.
                setOnClickListener { onFavouriteRecipeChange(BookmarkedRecipe(item.id, item.isBookmarked)) }
            }
            shop?.apply {
                visibility = if (imageLoader.showShop) View.VISIBLE else View.GONE
                // Without a configured label, the layout's own text stays.
                imageLoader.shopLabel?.let { text = it }
                setOnClickListener { onShopClick(item) }
            }
        }

        /** One view per badge, each drawn with the badge's own layout. */
        private fun ViewGroup.showBadges(list: List<Badge>) {
            // A recycled holder still holds the previous card's badges, so they are cleared first.
            removeAllViews()
            list.forEach { badge ->
                val view = LayoutInflater.from(context).inflate(badge.layout, this, false)
                (view as? TextView)?.text = badge.text
                addView(view)
            }
            // An empty list hides the whole group.
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecipeItem>() {
            // Cards are the same recipe when their ids match; the contents check then uses
            // RecipeItem's equals, so any changed field rebinds the card.
            override fun areItemsTheSame(oldItem: RecipeItem, newItem: RecipeItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RecipeItem, newItem: RecipeItem) = oldItem == newItem
        }
    }
}
