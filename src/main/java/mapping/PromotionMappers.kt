package mapping

import com.galdario.apollo.type.PromotionTargetingGroup
import com.galdario.apollo.type.ValueType
import com.galdario.domain.promotions.entity.PromotionsValueType
import com.galdario.domain.promotions.entity.TargetingGroup

/** The mappers the promotions query's answer goes through. */
class PromotionMappers {
    val promotionMapper = PromotionMapper()
}

/** The back-end's promotion kinds as the app's; an unknown value maps to UNKNOWN. */
class PromotionMapper {
    fun ValueType?.map(): PromotionsValueType = when (this?.name?.lowercase()) {
        "fixed" -> PromotionsValueType.FIXED
        "percentage" -> PromotionsValueType.PERCENTAGE
        else -> PromotionsValueType.UNKNOWN
    }

    fun PromotionTargetingGroup?.map(): TargetingGroup = when (this?.name?.lowercase()) {
        "new_customers" -> TargetingGroup.NEW_CUSTOMERS
        "reactivating_customers" -> TargetingGroup.REACTIVATING_CUSTOMERS
        "active_customers" -> TargetingGroup.ACTIVE_CUSTOMERS
        else -> TargetingGroup.UNKNOWN
    }
}
