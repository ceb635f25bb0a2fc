/*
 * Shows recipes in the product picker. Each row layout gets a card inflated inside it from
 * config.layoutId, so one row can hold whichever card design the config picks. The list is the
 * public recipes property, which submitList replaces as a whole before redrawing everything.
 * RecipeViewHolder looks up the card's parts as nullable because a design may leave some out, and
 * the row's own controls as non-null. Bind fills the card, shows or hides the controls according
 * to the config flags and the recipe's count and variants, and hands each tap to the matching
 * callback.
 */
package adapter

import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import com.galdario.presentation.util.image.loader.loadImage
import config.RecipeAdapterConfig
import model.Recipe

/**
 * The product picker's menu: each recipe's card (the config's layout: picture, category, title,
 * subtitle, favourite) with its box controls: remove, how many are in the box, add, and its variants.
 */
class RecipeAdapter(
    private val config: RecipeAdapterConfig,
    private val onItemClick: (Recipe) -> Unit,
    private val onAddClick: (Recipe) -> Unit,
    private val onRemoveClick: (Recipe) -> Unit,
    private val onOptionClick: (Recipe) -> Unit
) : RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder>() {

    /** The recipes shown, in order. */
    val recipes: MutableList<Recipe> = mutableListOf()

    fun submitList(list: List<Recipe>) {
        recipes.clear()
        recipes.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = recipes.size

    /**
     * Uses the recipe id as the stable id. This only takes effect if setHasStableIds(true) is
     * called, and the ids must then be unique.
     */
    override fun getItemId(position: Int): Long = recipes[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val row = inflater.inflate(R.layout.item_picker_recipe_row, parent, false)
        val card = row.findViewById<FrameLayout>(R.id.picker_recipe_card)
        // attachToRoot is true, so the design's views go into the card FrameLayout, where the
        // holder's findViewById calls reach them.
        inflater.inflate(config.layoutId, card, true)
        return RecipeViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        holder.bind(recipes[position])
    }

    inner class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView? = view.findViewById(R.id.recipe_card_image)
        private val category: TextView? = view.findViewById(R.id.recipe_card_category)
        private val title: TextView? = view.findViewById(R.id.recipe_card_title)
        private val subtitle: TextView? = view.findViewById(R.id.recipe_card_subtitle)
        private val favourite: ImageView? = view.findViewById(R.id.recipe_card_favourite)
        private val variants: TextView = view.findViewById(R.id.picker_recipe_variants)
        private val remove: View = view.findViewById(R.id.picker_recipe_remove)
        private val count: TextView = view.findViewById(R.id.picker_recipe_count)
        private val add: View = view.findViewById(R.id.picker_recipe_add)

        fun bind(recipe: Recipe) {
            image?.loadImage(recipe.imageUrl)
            category?.text = recipe.category
            title?.text = recipe.title
            subtitle?.text = recipe.subtitle
            favourite?.setImageResource(
                if (recipe.isBookmarked) R.drawable.later_favourites_heart_full else R.drawable.later_favourites_heart_empty
            )
            // The listener goes on the card frame rather than the whole row, so the row's controls
            // keep their own listeners.
            itemView.findViewById<View>(R.id.picker_recipe_card).setOnClickListener { onItemClick(recipe) }

            variants.visibility = if (config.showOptionSelector && recipe.variants > 0) View.VISIBLE else View.GONE
            variants.setOnClickListener { onOptionClick(recipe) }

            val controls = if (config.showSelectIcon) View.VISIBLE else View.GONE
            add.visibility = controls
            add.setOnClickListener { onAddClick(recipe) }
            // Remove and count show only when select controls are on and the recipe is already in
            // the box. With count 0 only add shows; with count 2, remove, "2" and add all show.
            remove.visibility = if (config.showSelectIcon && recipe.count > 0) View.VISIBLE else View.GONE
            remove.setOnClickListener { onRemoveClick(recipe) }
            count.visibility = remove.visibility
            count.text = recipe.count.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Maps the weight fraction into 1..1000: 0.6 gives 600, 0 is raised to 1, and 1.2
                // is capped at 1000. This Typeface.create overload needs API 28, so older devices
                // keep the default typeface.
                count.typeface = Typeface.create(Typeface.DEFAULT, (config.priceTextFontWeight * 1000).toInt().coerceIn(1, 1000), false)
            }
        }
    }
}
