package planEntity

/** The member's plan as the voucher screen shows it. */
typealias PlanInformation = R4.PlanInformation
