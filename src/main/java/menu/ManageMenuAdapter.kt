/*
 * Shows an order's manage-menu rows in a RecyclerView, each row being one TextView. submitList
 * replaces the whole backing list. Binding sets the row's title, its weight and a click listener
 * that passes the row's action to the listener.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem

/** The rows of an order's manage menu; a tap goes to [listener] with the row's action. */
class ManageMenuAdapter(private val listener: ManageMenuItemListener) : RecyclerView.Adapter<ManageMenuAdapter.ItemViewHolder>() {

    private val items = mutableListOf<ManageMenuItem>()

    /**
     * Clears and refills the same list, then redraws every row with notifyDataSetChanged; there is
     * no diffing.
     */
    fun submitList(list: List<ManageMenuItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast requires the layout's root view to be a TextView; any other root throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manage_menu, parent, false) as TextView)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.text.setText(item.title)
        // NORMAL is set explicitly because holders are recycled, so a former header row would
        // otherwise stay bold.
        holder.text.setTypeface(null, if (item.action == ManageMenuItem.Action.HEADER_MENU) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        holder.text.setOnClickListener { listener.onItemClick(item.action) }
    }

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
