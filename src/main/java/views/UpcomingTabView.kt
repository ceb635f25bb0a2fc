package views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.galdario.databinding.ViewUpcomingTabBinding
import upcomingentity.UpcomingTabItem

/** One week's tab of the upcoming container: its status icon over the delivery date. */
class UpcomingTabView(context: Context) : LinearLayout(context) {

    val binding: ViewUpcomingTabBinding = ViewUpcomingTabBinding.inflate(LayoutInflater.from(context), this, true)

    /** The status colour (a colour resource) of the week, also its indicator's when selected. */
    @ColorRes
    var tabColor: Int = android.R.color.black
        private set

    /** The date's colour, a colour resource. */
    var dateColor: Int = android.R.color.black
        set(value) {
            field = value
            binding.dateText.setTextColor(context.getColor(value))
        }

    fun bind(item: UpcomingTabItem) {
        tabColor = item.tabColor
        binding.dateText.text = item.date
        binding.statusIcon.setImageResource(item.iconRes)
        binding.statusIcon.setColorFilter(context.getColor(item.tabColor))
    }
}
