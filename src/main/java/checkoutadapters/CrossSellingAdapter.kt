/*
 * Lists the market offers suggested in Your box as rows of title, price, picture and an add
 * button. Each CrossSellingItem's marketItem supplies what is shown, and DiffUtil tracks rows by
 * the offer's id. A tap hands the whole item, not just the id, back to the listener.
 */
package checkoutadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.databinding.LaterCheckoutOfferItemBinding
import com.galdario.presentation.feature.checkoutYourBox.CheckoutRecyclerItem
import com.galdario.presentation.util.image.loader.loadImage
import checkoutyourbox.CrossSellingClickListener

/** The market offers under "Still hungry?"; a tap on an enabled offer's add button calls [listener]. */
class CrossSellingAdapter(
    private val listener: CrossSellingClickListener
) : ListAdapter<CheckoutRecyclerItem.CrossSellingItem, CrossSellingAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LaterCheckoutOfferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val offer = item.marketItem
        with(holder.binding) {
            offerTitle.text = offer.title
            offerPrice.text = offer.price
            // An empty picture address goes to the loader as null.
            offerImage.loadImage(offer.imageUrl.takeIf { it.isNotEmpty() })
            offerAdd.isEnabled = offer.isEnabled
            // The listener is set whatever the flag, but a disabled button takes no clicks, so
            // only enabled offers reach it.
            offerAdd.setOnClickListener { listener.onClick(item) }
        }
    }

    class Holder(val binding: LaterCheckoutOfferItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<CheckoutRecyclerItem.CrossSellingItem>() {
        /**
         * The same offer id keeps the row. A change in price, picture or enabled state shows up as
         * changed content and rebinds it.
         */
        override fun areItemsTheSame(
            oldItem: CheckoutRecyclerItem.CrossSellingItem,
            newItem: CheckoutRecyclerItem.CrossSellingItem
        ) = oldItem.marketItem.id == newItem.marketItem.id

        override fun areContentsTheSame(
            oldItem: CheckoutRecyclerItem.CrossSellingItem,
            newItem: CheckoutRecyclerItem.CrossSellingItem
        ) = oldItem == newItem
    }
}
