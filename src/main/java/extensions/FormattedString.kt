package extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The date written with [pattern] (a country's date format, e.g. "d MMM yyyy"). */
fun LocalDate.toFormattedString(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
