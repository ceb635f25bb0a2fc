package mapper

import java.time.format.DateTimeFormatter
import java.util.Locale

/** The formats delivery days, slot times and dates are shown in: "Monday", "08:00", "12 Jan". */
class DeliveryMapper(locale: Locale = Locale.getDefault()) {
    val weekdayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE", locale)
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", locale)
}
