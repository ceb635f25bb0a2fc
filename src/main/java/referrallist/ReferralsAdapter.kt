package referrallist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galdario.databinding.ItemReferralBinding
import referralitem.ReferralItem
import referral.ReferralViewHolder

/**
 * The invitations sent. [onDelete] is called with a row's position when the member asks to cancel
 * that invitation (the row's swipe action); the screen confirms before anything is cancelled.
 */
class ReferralsAdapter(
    private val onDelete: (Int) -> Unit
) : ListAdapter<ReferralItem, ReferralViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder =
        ReferralViewHolder(ItemReferralBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** The invitation at [position], or null past the end of the list. */
    fun itemAt(position: Int): ReferralItem? = currentList.getOrNull(position)

    /** The member asked to cancel the invitation at [position]. */
    fun onDeleteClicked(position: Int) {
        if (position in currentList.indices) onDelete(position)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ReferralItem>() {
            override fun areItemsTheSame(oldItem: ReferralItem, newItem: ReferralItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ReferralItem, newItem: ReferralItem) = oldItem == newItem
        }
    }
}
