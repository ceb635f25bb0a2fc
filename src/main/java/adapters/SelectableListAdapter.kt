/*
 * Base of the reactivation screen's choice lists. A subclass only supplies the layout to inflate
 * and how to get an item's key, title and optional subtitle. Selection lives in an outside
 * SelectionTracker keyed by those key strings: bind marks the row from it, and a tap asks it to
 * select the key. KeyDiff compares whole items by equality, for both identity and content.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R

/**
 * A list of choices of the reactivation screen: a row shows [title] and [subtitle] of its item,
 * a tap selects its [key] in [tracker] and the selected row is drawn selected.
 */
abstract class SelectableListAdapter<T : Any>(@LayoutRes private val layout: Int) :
    ListAdapter<T, SelectableListAdapter.Holder>(KeyDiff<T>()) {

    var tracker: SelectionTracker<String>? = null

    abstract fun key(item: T): String
    abstract fun title(item: T): String
    open fun subtitle(item: T): String? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.itemTitle)
        /**
         * Nullable because a layout may have no itemSubtitle view, in which case subtitles are
         * never shown.
         */
        val subtitle: TextView? = view.findViewById(R.id.itemSubtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val key = key(item)
        holder.title.text = title(item)
        holder.subtitle?.let { view ->
            val text = subtitle(item)
            view.text = text
            // A null or empty subtitle hides the view, as happens for WeekDayAdapter, whose
            // subtitle stays null.
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        holder.itemView.isSelected = tracker?.isSelected(key) == true
        holder.itemView.setOnClickListener { tracker?.select(key) }
    }

    private class KeyDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
