package formatter

/** Formats the next delivery of the unpause confirmation (the presenter formats the date itself). */
class DeliveryInfoFormatter
