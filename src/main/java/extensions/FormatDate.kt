package extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** This date in the country's [pattern], e.g. its short date format. */
fun LocalDate.formatDate(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
