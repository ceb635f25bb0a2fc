package adapters

import com.galdario.R
import items.WeekDayItem

/** The week days to reactivate on, keyed by their name. */
class WeekDayAdapter : SelectableListAdapter<WeekDayItem>(R.layout.list_item_week_day) {
    override fun key(item: WeekDayItem) = item.name
    override fun title(item: WeekDayItem) = item.name
}
