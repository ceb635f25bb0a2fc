package model

/** The order's delivery date and slot were saved. */
class DeliverySaveResult
