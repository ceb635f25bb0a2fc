/*
 * Shows RecipeListItems as cards. onCreateViewHolder inflates the layout named by the
 * RecipeHolderViewHolderCreator, and onBindViewHolder passes the item at a position to
 * RecipeHolder.bind, which loads the picture and texts and sets the click listeners. ListAdapter
 * diffs each submitted list with DIFF: it matches items by id and redraws them when data-class
 * equality differs.
 */
package recipelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import com.galdario.presentation.util.image.loader.loadImage
import recipeholder.RecipeHolderViewHolderCreator
import recipemodel.RecipeListItem

/**
 * The recipes of a week's menu. A tap on a card goes to [onClickListener], on its heart to
 * [interactionController] (with the favourite flag the recipe had).
 */
class MenuAdapter(
    private val recipeHolderViewHolderCreator: RecipeHolderViewHolderCreator,
    private val onClickListener: (RecipeListItem) -> Unit,
    private val interactionController: (RecipeListItem) -> Unit
) : ListAdapter<RecipeListItem, MenuAdapter.RecipeHolder>(DIFF) {

    /**
     * Every card uses the same layout, so viewType is not read; attachToRoot false leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeHolder =
        RecipeHolder(LayoutInflater.from(parent.context).inflate(recipeHolderViewHolderCreator.layout, parent, false))

    override fun onBindViewHolder(holder: RecipeHolder, position: Int) = holder.bind(getItem(position))

    inner class RecipeHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.recipe_image)
        private val title: TextView = view.findViewById(R.id.recipe_title)
        private val subtitle: TextView = view.findViewById(R.id.recipe_subtitle)
        private val bookmark: TextView = view.findViewById(R.id.recipe_bookmark)

        fun bind(item: RecipeListItem) {
            image.loadImage(item.imageUrl)
            title.text = item.title
            subtitle.text = item.subtitle
            bookmark.visibility = if (recipeHolderViewHolderCreator.showBookmark) View.VISIBLE else View.GONE
            bookmark.text = itemView.context.getString(
                if (item.isBookmarked) R.string.later_addons_unfavourite else R.string.later_addons_favourite
            )
            // Each bind sets both listeners again, so a recycled holder reports the item it now
            // shows rather than the one it showed before.
            bookmark.setOnClickListener { interactionController(item) }
            itemView.setOnClickListener { onClickListener(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RecipeListItem>() {
            // Matching by id makes a changed favourite flag on the same recipe count as a change
            // to that item rather than a removal and an insertion.
            override fun areItemsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem) = oldItem == newItem
        }
    }
}
