/*
 * Shows a voucher's split as a list of text tiles built in code, with no layout file. The list is
 * submitted as BreakdownBox items, and DiffUtil matches them by box number. Each bound tile gets
 * its text from the voucher_breakdown_box string with the box number and discount text, and takes
 * its enabled state from the box.
 */
package boxes

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R

/** The boxes of a voucher's split, each as a small tile: "Box 2" over "20% off". */
class BreakdownBoxAdapter : ListAdapter<BreakdownBox, BreakdownBoxAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Twelve density-independent pixels in pixels, cut down to a whole number: at density 2.75
         * that is 33.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val box = getItem(position)
        holder.text.text = holder.text.context.getString(R.string.voucher_breakdown_box, box.boxNumber, box.valueText)
        holder.text.isEnabled = box.isEnabled
    }

    private object Diff : DiffUtil.ItemCallback<BreakdownBox>() {
        override fun areItemsTheSame(oldItem: BreakdownBox, newItem: BreakdownBox) = oldItem.boxNumber == newItem.boxNumber
        override fun areContentsTheSame(oldItem: BreakdownBox, newItem: BreakdownBox) = oldItem == newItem
    }
}
