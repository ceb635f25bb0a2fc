package adapters

import com.galdario.R
import items.TimeSlot

/** The time slots of the chosen day, with a surcharge where there is one. */
class TimeAdapter : SelectableListAdapter<TimeSlot>(R.layout.list_item_reactivate_time_slot) {
    override fun key(item: TimeSlot) = item.label
    override fun title(item: TimeSlot) = item.timeText
    override fun subtitle(item: TimeSlot) = item.price
}
