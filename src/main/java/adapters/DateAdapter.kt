package adapters

import com.galdario.R
import items.DateItem

/** The first delivery dates of the chosen slot: week day over date. */
class DateAdapter : SelectableListAdapter<DateItem>(R.layout.list_item_week_day) {
    override fun key(item: DateItem) = item.key
    override fun title(item: DateItem) = item.dateValue
    override fun subtitle(item: DateItem) = item.dayValue
}
