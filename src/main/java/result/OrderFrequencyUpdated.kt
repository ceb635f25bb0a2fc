package result

/** [success] when the back-end now has the frequency that was asked for. */
data class OrderFrequencyUpdated(val success: Boolean)
