package plan

import deliveryplan.DeliveryDaySlot

/** The plan's new delivery day and slot, kept by the picker until it is confirmed. */
data class UpdatePlanRequest(val daySlot: DeliveryDaySlot)
