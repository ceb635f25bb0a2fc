package planEntity

/** The member's plan as the voucher screen shows it. */
typealias PlanInformation = planmodels.PlanInformation
