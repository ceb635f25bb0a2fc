/*
 * Shows paged past boxes as cards built in code. onCreateViewHolder makes only an empty vertical
 * LinearLayout; every bind clears it and adds a header, a total line and one line per product.
 * Three callbacks carry taps out: the card reports only that a box was tapped, the header reports
 * its weekId, and a product line reports its id and quantity. Diff matches boxes by orderNumber
 * and rebinds when any other field differs.
 */
package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import pastbox.PastBox

/**
 * The past boxes, one card each: the week and delivery date (a tap selects the week), the total,
 * and the box's recipes (a tap on one reports it with its quantity); a tap on the card reports
 * the box.
 */
class PastBoxAdapter(
    private val onBoxClick: () -> Unit,
    private val onWeekSelected: (String) -> Unit,
    private val onWeekBoxClick: (Int, Int) -> Unit,
) : PagingDataAdapter<PastBox, PastBoxAdapter.Holder>(Diff) {

    class Holder(val card: LinearLayout) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(card)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // PagingDataAdapter gives null for a placeholder that is not loaded yet; the card is then
        // left as it was.
        val box = getItem(position) ?: return
        val context = holder.card.context
        // Cards are recycled, so without this the lines of the previous box would stay above the
        // new ones.
        holder.card.removeAllViews()
        holder.card.setOnClickListener { onBoxClick() }
        holder.card.addView(TextView(context).apply {
            text = context.getString(R.string.past_boxes_week_title, box.weekId, box.deliveryDate)
            setTypeface(typeface, Typeface.BOLD)
            textSize = 16f
            setOnClickListener { onWeekSelected(box.weekId) }
        })
        holder.card.addView(TextView(context).apply {
            text = context.getString(R.string.past_boxes_order_total, box.orderNumber, box.total)
        })
        box.products.forEach { product ->
            holder.card.addView(TextView(context).apply {
                text = context.getString(R.string.past_boxes_product, product.quantity, product.name)
                // Product lines have their own listener, so a tap on one is handled there and does
                // not also call onBoxClick.
                setOnClickListener { onWeekBoxClick(product.id, product.quantity) }
            })
        }
    }

    private object Diff : DiffUtil.ItemCallback<PastBox>() {
        override fun areItemsTheSame(oldItem: PastBox, newItem: PastBox) = oldItem.orderNumber == newItem.orderNumber
        override fun areContentsTheSame(oldItem: PastBox, newItem: PastBox) = oldItem == newItem
    }
}
