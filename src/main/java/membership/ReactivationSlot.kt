package membership

/** The slot chosen on the reactivation screen, as the reactivation takes it. */
typealias ReactivationSlot = input.ReactivationOptions
