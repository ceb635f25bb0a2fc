package referralscreen

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galdario.domain.user.entity.ReferralStatus
import com.galdario.presentation.feature.referral.ReferralFragment
import com.galdario.presentation.feature.referral.adapter.SwipeHelper
import referrallist.ReferralsAdapter
import referral.ReferralViewHolder
import referral.SwipeTouchListener

/**
 * The referrals list's swipe: a pending invitation swiped to the left reveals its cancel button.
 * A tap on that button, or on the row it opened, asks to cancel the invitation (the screen's
 * confirmation); a tap elsewhere closes the open row; a tap on a closed row is the row's click.
 */
class ReferralSwipeHelper(
    private val fragment: ReferralFragment,
    private val recyclerView: RecyclerView
) : SwipeHelper(recyclerView), SwipeHelper.SwipeCallback, SwipeTouchListener.TapTarget {

    private val buttons = mutableMapOf<Int, List<SwipeButton>>()

    private var openPosition = RecyclerView.NO_POSITION

    private val adapter: ReferralsAdapter? get() = recyclerView.adapter as? ReferralsAdapter

    override fun buttonsFor(position: Int): List<SwipeButton> {
        val item = adapter?.itemAt(position)
        val built = if (item?.status == ReferralStatus.NOT_REDEEMED) {
            listOf(SwipeButton(recyclerView.context, position, this))
        } else {
            emptyList()
        }
        buttons[position] = built
        return built
    }

    override fun onSwiped(viewHolder: ViewHolder, pos: Int) {
        super.onSwiped(viewHolder, pos)
        openPosition = viewHolder.bindingAdapterPosition
    }

    /** Puts the row at [position] back in its resting place. */
    override fun recover(position: Int) {
        if (position == openPosition) openPosition = RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
    }

    override fun onTap(x: Float, y: Float): Boolean {
        val open = openPosition
        if (open != RecyclerView.NO_POSITION) {
            val hit = buttons[open].orEmpty().firstOrNull { it.buttonRect?.contains(x, y) == true }
            val row = recyclerView.findChildViewUnder(x, y)?.let { recyclerView.getChildViewHolder(it) }
            if (hit != null || row?.bindingAdapterPosition == open) {
                (hit?.callback ?: this).recover(open)
                adapter?.onDeleteClicked(open)
            } else {
                recover(open)
            }
            return true
        }
        val holder = recyclerView.findChildViewUnder(x, y)?.let { recyclerView.getChildViewHolder(it) }
        val item = (holder as? ReferralViewHolder)?.item ?: return false
        fragment.presenter.onReferralItemClicked(item)
        return true
    }
}
