/*
 * Shows the account tab's header cards with the same AccountRowView as AccountAdapter, so headers
 * and manage rows look alike. Headers are never drawn bold, because highlighted is always passed
 * as false. Diff matches cards by action and redraws one when its title or subtitle changes.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem

/** The account tab's header cards (weekly plan, rewards); a tap hands the card to [onClick]. */
class AccountHeaderAdapter(
    private val onClick: (AccountHeaderViewItem) -> Unit
) : ListAdapter<AccountHeaderViewItem, AccountHeaderAdapter.ViewHolder>(Diff) {

    class ViewHolder(val row: AccountRowView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(AccountRowView(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.row.bind(item.title, item.subtitle, item.iconRes, false)
        holder.row.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<AccountHeaderViewItem>() {
        /**
         * As in AccountAdapter, a change to the icon alone does not count as new content.
         */
        override fun areItemsTheSame(oldItem: AccountHeaderViewItem, newItem: AccountHeaderViewItem) = oldItem.action == newItem.action
        override fun areContentsTheSame(oldItem: AccountHeaderViewItem, newItem: AccountHeaderViewItem) =
            oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
    }
}
