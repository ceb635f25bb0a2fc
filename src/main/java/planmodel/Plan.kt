package planmodel

/** The plan after an update: how many coming deliveries moved with it. */
typealias Plan = planmodels.PlanUpdate
