/*
 * Shows filter tags as CheckBox rows held in a list of its own; submitList replaces the whole list
 * and redraws every row, with no diffing. A tap toggles the box on screen and reports the tag to
 * onClick. The next bind sets the box back to the tag's isSelected, so the caller has to submit a
 * list with the changed tag for the new state to stay.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import filter.FilterTag

/** The filter dialog's rows: a category or a tag, checked when chosen; a tap goes to [onClick]. */
class FilterTagAdapter(private val onClick: (FilterTag) -> Unit) : RecyclerView.Adapter<FilterTagAdapter.TagViewHolder>() {

    private val tags = mutableListOf<FilterTag>()

    fun submitList(list: List<FilterTag>) {
        tags.clear()
        tags.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_tag, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        holder.box.text = tag.label
        holder.box.isChecked = tag.isSelected
        holder.box.setOnClickListener { onClick(tag) }
    }

    class TagViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)
}
