/*
 * Shows the submitted list as one row per item, with a title and a description. It diffs old and
 * new lists by plain equality.
 */
package previewlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import previewdata.CookingPreviewItem

/** The cooking preview's list: a title and a text per feature of cooking mode. */
class CookingPreviewAdapter : ListAdapter<Any, CookingPreviewAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.cooking_preview_item_title)
        val description: TextView = view.findViewById(R.id.cooking_preview_item_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cooking_preview, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every submitted item must be a CookingPreviewItem; any other type throws
        // ClassCastException here when it is bound.
        val item = getItem(position) as CookingPreviewItem
        holder.title.text = item.title
        holder.description.text = item.description
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * CookingPreviewItem is a data class, so identity here means equal title and description.
         * An item whose text changes counts as a different item and is removed and inserted rather
         * than rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
