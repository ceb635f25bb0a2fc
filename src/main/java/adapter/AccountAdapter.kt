/*
 * Shows the account tab's manage items as rows built in code rather than from a layout file.
 * AccountAdapter's Diff matches rows by action and redraws one only when its title, subtitle or
 * highlight changed. Each bind pushes those fields and the icon into an AccountRowView and sets
 * the tap listener again, so a recycled row reports the item it now shows. AccountRowView arranges
 * icon, title and subtitle once in its constructor, so bind only changes their content.
 */
package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.presentation.feature.account.entity.AccountManageItem

/** The account tab's rows; a tap hands the row to [onClick]. */
class AccountAdapter(
    private val onClick: (AccountManageItem) -> Unit
) : ListAdapter<AccountManageItem, AccountAdapter.ViewHolder>(Diff) {

    class ViewHolder(val row: AccountRowView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(AccountRowView(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.row.bind(item.title, item.subtitle, item.iconRes, item.highlighted)
        holder.row.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<AccountManageItem>() {
        /**
         * Two items with the same action count as one row, and iconRes is left out of the content
         * check, so a change to the icon alone does not cause a rebind.
         */
        override fun areItemsTheSame(oldItem: AccountManageItem, newItem: AccountManageItem) = oldItem.action == newItem.action
        override fun areContentsTheSame(oldItem: AccountManageItem, newItem: AccountManageItem) =
            oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle && oldItem.highlighted == newItem.highlighted
    }
}

/** One row of the account tab: icon, title and an optional subtitle. */
class AccountRowView(parent: ViewGroup) : LinearLayout(parent.context) {
    private val icon = android.widget.ImageView(context)
    private val title = TextView(context)
    private val subtitle = TextView(context)

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        // 16dp in pixels: at density 2.0 pad is 32 px, so the icon is 48 px square (pad * 3 / 2)
        // with a 32 px end margin.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(icon, LayoutParams(pad * 3 / 2, pad * 3 / 2).apply { marginEnd = pad })
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        })
        title.textSize = 16f
        subtitle.textSize = 14f
    }

    fun bind(titleText: String?, subtitleText: String?, iconRes: Int, highlighted: Boolean) {
        title.text = titleText
        title.setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
        subtitle.text = subtitleText
        subtitle.visibility = if (subtitleText.isNullOrEmpty()) GONE else VISIBLE
        // Zero means no icon; clearing the drawable keeps a recycled row from showing the previous
        // item's icon.
        if (iconRes != 0) icon.setImageResource(iconRes) else icon.setImageDrawable(null)
    }
}
