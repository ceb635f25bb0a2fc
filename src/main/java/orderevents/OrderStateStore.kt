package orderevents

/** The order changes published through [publisher], kept for the screens that follow them. */
class OrderStateStore(private val publisher: UpcomingOrderEventPublisher)
