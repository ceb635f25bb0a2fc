package delivery

import java.time.LocalDate

/** An order's new delivery as picked: [deliveryDate] (week [day]) in time [slot], of the order's week [cycleIndex]. */
data class DeliverySelection(val cycleIndex: Int, val day: Int, val deliveryDate: LocalDate, val slot: Int)
