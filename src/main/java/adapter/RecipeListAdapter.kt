/*
 * Shows RecipeItems with one card design per adapter instance, chosen by the layout id passed in.
 * Every part of the card is looked up as nullable and touched through ?. on bind, so a design that
 * lacks a part simply skips it. showBadges rebuilds the badges and tags from the item's lists on
 * each bind. DIFF matches cards by id and rebinds a card when its item differs.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import badge.Badge
import com.galdario.R
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.image.loader.loadImage

/**
 * Recipe cards drawn with the card [layout] given (one of the card designs). A design shows those
 * of the card's parts that it has: picture, category, title, subtitle, badges over the picture,
 * tags, rating, bookmark and serving time.
 */
class RecipeListAdapter(@LayoutRes private val layout: Int) :
    ListAdapter<RecipeItem, RecipeListAdapter.RecipeViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder =
        RecipeViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) = holder.bind(getItem(position))

    class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView? = view.findViewById(R.id.recipe_card_image)
        private val category: TextView? = view.findViewById(R.id.recipe_card_category)
        private val title: TextView? = view.findViewById(R.id.recipe_card_title)
        private val subtitle: TextView? = view.findViewById(R.id.recipe_card_subtitle)
        private val badges: ViewGroup? = view.findViewById(R.id.recipe_card_badges)
        private val tags: ViewGroup? = view.findViewById(R.id.recipe_card_tags)
        private val rating: RatingBar? = view.findViewById(R.id.recipe_card_rating)
        private val bookmark: ImageView? = view.findViewById(R.id.recipe_card_bookmark)
        private val servingTime: TextView? = view.findViewById(R.id.recipe_card_serving_time)

        fun bind(item: RecipeItem) {
            image?.loadImage(item.bannerUrl)
            category?.text = item.category
            title?.text = item.title
            subtitle?.text = item.subTitle
            badges?.showBadges(item.badgeList)
            tags?.showBadges(item.tagList)
            rating?.apply {
                // A score of 0 or below hides the bar; a score of 4 shows it with a rating of 4.0.
                visibility = if (item.ratingScore > 0) View.VISIBLE else View.GONE
                this.rating = item.ratingScore.toFloat()
            }
            bookmark?.apply {
                // When favourites are off the bookmark is hidden, whatever isBookmarked says.
                visibility = if (item.favouriteEnable) View.VISIBLE else View.GONE
                isSelected = item.isBookmarked
            }
            servingTime?.apply {
                text = item.servingTime
                visibility = if (item.servingTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        /** One view per badge, each drawn with the badge's own layout. */
        private fun ViewGroup.showBadges(list: List<Badge>) {
            // Holders are recycled, so without this the badges of the previous item would stay.
            removeAllViews()
            // Each badge is inflated with this group's layout params but attached by addView. A
            // badge whose layout root is a TextView gets the badge text; other roots are added as
            // they are.
            list.forEach { badge ->
                val view = LayoutInflater.from(context).inflate(badge.layout, this, false)
                (view as? TextView)?.text = badge.text
                addView(view)
            }
            // An empty list hides the group so that it takes no space.
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecipeItem>() {
            override fun areItemsTheSame(oldItem: RecipeItem, newItem: RecipeItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RecipeItem, newItem: RecipeItem) = oldItem == newItem
        }
    }
}
