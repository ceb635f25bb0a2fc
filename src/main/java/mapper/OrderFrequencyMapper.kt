package mapper

import com.galdario.domain.order.entity.OrderFrequencyEnum
import ordermodel.OrderFrequencyOption
import java.util.ArrayList

/**
 * Turns the frequency options into the rows of the order frequency list. A row's key is the
 * option's fixed key ("1" weekly to "4" every four weeks), which the presenter maps back.
 */
class OrderFrequencyMapper {

    fun toList(options: List<OrderFrequencyOption>): ArrayList<Any> =
        options.mapTo(ArrayList()) { OrderFrequencyItem(keyOf(it.frequency), it.frequency, it.isDefault) }

    private fun keyOf(frequency: OrderFrequencyEnum): String = (frequency.ordinal + 1).toString()
}

/** One row of the order frequency list; [isDefault] marks the member's current frequency. */
data class OrderFrequencyItem(val key: String, val frequency: OrderFrequencyEnum, val isDefault: Boolean)
