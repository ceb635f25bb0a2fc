/*
 * Lists Your box's lines through one adapter that serves both recipes and add-ons. The two public
 * constructors differ only in what they pass to the private one: the click targets, and how a
 * line's subtitle is written. For add-ons that is the price text, and for recipes it is
 * RatingItemFactory's label. Binding then treats every line alike, and DiffUtil keeps a line's row
 * while its id and type stay.
 */
package checkoutadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkoutlist.CheckoutListViewItem
import com.galdario.databinding.LaterCheckoutItemBinding
import com.galdario.presentation.util.image.loader.loadImage
import checkoutyourbox.CrossSellingClickListener
import checkoutyourbox.RatingItemFactory
import checkoutlisteners.AddOnItemFactory
import checkoutlisteners.ProductFilterBindingFactory
import checkoutlisteners.RecipeClickListener
import checkoutlisteners.RecipeRemoveListener

/**
 * The recipe or add-on lines of Your box: a tap on a line calls [onItemClick] with its id, a tap on
 * its remove button [onRemoveClick].
 */
class CheckoutItemAdapter private constructor(
    private val onItemClick: (Int) -> Unit,
    private val onRemoveClick: (Int) -> Unit,
    private val subtitle: (CheckoutListViewItem) -> String
) : ListAdapter<CheckoutListViewItem, CheckoutItemAdapter.Holder>(Diff) {

    /** The add-on lines: price and description under the name. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        itemClick: AddOnItemFactory,
        removeClick: ProductFilterBindingFactory,
        offerClick: CrossSellingClickListener
    ) : this(itemClick::onClick, removeClick::onClick, { item -> item.price })

    /** The recipe lines: portions under the name. */
    constructor(
        factory: RatingItemFactory,
        itemClick: RecipeClickListener,
        removeClick: RecipeRemoveListener
    ) : this(itemClick::onClick, removeClick::onClick, factory::subtitle)

    /**
     * A line's id, widened to Long, serves as the row's id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LaterCheckoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            checkoutItemTitle.text = item.title
            checkoutItemSubtitle.text = subtitle(item)
            // An empty picture address is handed on as null.
            checkoutItemImage.loadImage(item.imageUrl.takeIf { it.isNotEmpty() })
            // Listeners are set anew on each bind, so a recycled row reports the id of the line it
            // now shows.
            root.setOnClickListener { onItemClick(item.id) }
            checkoutItemRemove.setOnClickListener { onRemoveClick(item.id) }
        }
    }

    class Holder(val binding: LaterCheckoutItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<CheckoutListViewItem>() {
        /**
         * A recipe and an add-on may share an id, so the type is matched too. Any other change in
         * the line, such as its quantity, counts as changed content and rebinds the row.
         */
        override fun areItemsTheSame(oldItem: CheckoutListViewItem, newItem: CheckoutListViewItem) =
            oldItem.id == newItem.id && oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: CheckoutListViewItem, newItem: CheckoutListViewItem) =
            oldItem == newItem
    }
}
