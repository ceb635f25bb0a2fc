package voucherEntity

import com.galdario.domain.promotions.entity.PromotionsValueType

/** One promotion of a voucher: [ammountValue] of [valueType] on [quantityValue] items, when [isEnabled]. */
data class PromotionItem(
    val ammountValue: Double?,
    val quantityValue: Int?,
    val valueType: PromotionsValueType,
    val isEnabled: Boolean?
)
