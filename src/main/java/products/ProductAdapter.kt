/*
 * Binds a list of any items to cards inflated from one layout, with what each card shows and does
 * fixed when the adapter is built. Both public constructors map their config and callbacks onto
 * the private one. Callers hand items over with submitList. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, and bind reads the adapter's flags and listeners to
 * decide which optional views show and what their taps call.
 */
package products

import productrowconfig.ProductItemConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.ProductAdapterConfig
import com.galdario.R
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.image.loader.loadImage

/**
 * The recipe cards of the order tabs: a horizontal row of an upcoming order's recipes (built with a
 * [ProductItemConfig]) or the current box's uncooked recipes (built with a [ProductAdapterConfig]).
 * A card shows the recipe's picture, title, subtitle and price; its views are found by id
 * (`product_image`, `product_title`, `product_subtitle`, `product_price`, `product_add_button`,
 * `bookmark_button`), so a layout may leave any of them out.
 */
class ProductAdapter private constructor(
    private val layoutRes: Int,
    private val showPrice: Boolean,
    private val showAddButton: Boolean,
    private val maxLinesName: Int?,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onAddClick: (() -> Unit)?,
    private val bookmarkListener: RecipeBookmarkClickListener?,
    private val skipListener: ((Any, Int) -> Unit)?
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Recipe-row form: taps on cards that are not RecipeItem do nothing, and the bookmark and skip
     * buttons stay hidden because their listeners are null.
     */
    constructor(
        productItemConfig: ProductItemConfig,
        clickListener: (RecipeItem) -> Unit,
        addToCartClickListener: () -> Unit
    ) : this(
        layoutRes = productItemConfig.layoutRes,
        showPrice = productItemConfig.isDetailsShown,
        showAddButton = productItemConfig.isAddToCartButtonShown,
        maxLinesName = productItemConfig.maxLinesName,
        onItemClick = { _, item, _ -> (item as? RecipeItem)?.let(clickListener) },
        onAddClick = addToCartClickListener,
        bookmarkListener = null,
        skipListener = null
    )

    /**
     * Box form: every card tap reaches the listener with the tapped view, item and position. There
     * is no add button, and title lines stay as the layout sets them.
     */
    constructor(
        config: ProductAdapterConfig,
        productItemClickListener: ProductItemClickListener,
        bookmarkListener: RecipeBookmarkClickListener,
        skipListener: (Any, Int) -> Unit
    ) : this(
        layoutRes = config.cardLayout,
        showPrice = config.showPrice,
        showAddButton = false,
        maxLinesName = null,
        onItemClick = productItemClickListener::onProductClicked,
        onAddClick = null,
        bookmarkListener = bookmarkListener,
        skipListener = skipListener
    )

    private val items = mutableListOf<Any>()

    /** Replaces the cards with [list]. */
    fun submitList(list: List<Any>) {
        // Copies the caller's list, so later changes to that list show only after the next
        // submitList. Every card is then rebound, with no diff between the old and new lists.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A null lookup means the layout lacks that id, and the bind step that touches the view is
         * skipped.
         */
        private val image: ImageView? = view.findViewById(R.id.product_image)
        private val title: TextView? = view.findViewById(R.id.product_title)
        private val subtitle: TextView? = view.findViewById(R.id.product_subtitle)
        private val price: TextView? = view.findViewById(R.id.product_price)
        private val addButton: View? = view.findViewById(R.id.product_add_button)
        private val bookmark: View? = view.findViewById(R.id.bookmark_button)
        private val skip: View? = view.findViewById(R.id.product_skip_button)

        fun bind(item: Any) {
            val recipe = item as? RecipeItem
            // Items that are not RecipeItem still get a card, titled by their toString, with an
            // empty subtitle and no price or image load.
            title?.text = recipe?.title ?: item.toString()
            maxLinesName?.let { title?.maxLines = it }
            subtitle?.text = recipe?.subTitle.orEmpty()
            price?.apply {
                text = recipe?.dynamicPrice ?: recipe?.staticPrice.orEmpty()
                // Example: showPrice true with dynamicPrice and staticPrice both null gives empty
                // text, so the view is GONE. When dynamicPrice is set, staticPrice is ignored.
                visibility = if (showPrice && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            recipe?.let { image?.loadImage(it.bannerUrl) }
            // bindingAdapterPosition is read at tap time, not at bind time. A card that moved
            // reports its current position, and one no longer bound reports
            // RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener { onItemClick(it, item, bindingAdapterPosition) }
            addButton?.apply {
                visibility = if (showAddButton) View.VISIBLE else View.GONE
                setOnClickListener { onAddClick?.invoke() }
            }
            bookmark?.apply {
                visibility = if (bookmarkListener != null) View.VISIBLE else View.GONE
                isSelected = recipe?.isBookmarked ?: false
                // Reports isSelected as it stands at the tap. Nothing here flips it, so the shown
                // state changes only when a list with a new isBookmarked is submitted.
                setOnClickListener { bookmarkListener?.onBookmarkClicked(bindingAdapterPosition, isSelected) }
            }
            skip?.apply {
                visibility = if (skipListener != null) View.VISIBLE else View.GONE
                setOnClickListener { skipListener?.invoke(item, bindingAdapterPosition) }
            }
        }
    }
}
