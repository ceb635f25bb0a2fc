/*
 * Shows rating reasons and keeps the one chosen reason itself, as the key in selectedItem, rather
 * than in a SelectionTracker. Each bind marks the row whose key equals selectedItem as both
 * selected and activated. A tap on that row goes through onReasonReselected. A tap on any other
 * row stores its key, redraws all rows and reports through onReasonSelected.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import ratingreasons.RatingReason

/**
 * The reasons of a rating, one row each; the row of [selectedItem] (a reason key) is marked.
 * A tap on a row marks it and goes to [onReasonSelected], a tap on the marked row to
 * [onReasonReselected].
 */
class RatingReasonAdapter(
    private val onReasonSelected: (RatingReason) -> Unit,
    private val onReasonReselected: (RatingReason) -> Unit
) : ListAdapter<RatingReason, RatingReasonAdapter.ReasonHolder>(Diff) {

    /**
     * Null means nothing is chosen. Setting it from outside does not redraw anything, so rows
     * change only at their next bind.
     */
    var selectedItem: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder =
        ReasonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rating_reason, parent, false))

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        val reason = getItem(position)
        val selected = reason.key == selectedItem
        holder.title.text = reason.title
        holder.itemView.isSelected = selected
        holder.itemView.isActivated = selected
        holder.itemView.setOnClickListener {
            if (reason.key == selectedItem) {
                onReasonReselected(reason)
            } else {
                selectedItem = reason.key
                // Every row is redrawn because both the old and the new marked rows must change
                // their look; the callback runs after selectedItem has been updated.
                notifyDataSetChanged()
                onReasonSelected(reason)
            }
        }
    }

    class ReasonHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rating_reason_title)
    }

    private object Diff : DiffUtil.ItemCallback<RatingReason>() {
        override fun areItemsTheSame(oldItem: RatingReason, newItem: RatingReason) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: RatingReason, newItem: RatingReason) = oldItem == newItem
    }
}
