package com.galdario.presentation.feature.upcomingContainer

import java.time.format.DateTimeFormatter
import java.util.Locale

/** The short date formats of the upcoming tabs: "26 Feb", and "26 Feb 2027" for another year. */
class DateFormats(
    val shortDateFormat: DateTimeFormatter,
    val shortDateYearFormat: DateTimeFormatter
)

private val formats = DateFormats(
    DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH),
    DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
)

/** The upcoming container's date formats. */
fun dateFormats(): DateFormats = formats
