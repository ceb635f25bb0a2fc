package stepadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R

/**
 * A row of [count] bars, one per step: the bars up to the current step are filled, the rest are
 * not. Starts on the first step.
 */
class IndicatorAdapter(private val count: Int) : RecyclerView.Adapter<IndicatorAdapter.ViewHolder>() {

    private var selected = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Marks the step at [position] as the current one. */
    fun select(position: Int) {
        if (position == selected) return
        selected = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cooking_step_indicator, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.isSelected = position <= selected
    }
}
