package tracking

/** The reasons of the skip survey that keep their place at the end of the shuffled list. */
object ReasonTracking {
    enum class ReasonTrackingKey(val rawValue: String) {
        PINNED_1("other"),
        PINNED_2("skip_other"),
        PINNED_3("no_reason")
    }
}
