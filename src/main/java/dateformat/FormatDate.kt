package dateformat

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** [date] written in [pattern], in the device's language. */
fun formatDate(date: LocalDate, pattern: String): String =
    date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
