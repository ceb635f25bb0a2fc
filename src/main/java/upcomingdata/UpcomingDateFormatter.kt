package upcomingdata

import android.content.res.Resources

/** Formats the dates of an upcoming order with [resources]. */
class UpcomingDateFormatter(private val resources: Resources)
