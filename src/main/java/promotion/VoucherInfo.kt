package promotion

import com.galdario.domain.promotions.entity.PromotionsValueType
import com.galdario.domain.promotions.entity.TargetingGroup
import voucherEntity.PromotionItem

/**
 * An active voucher: its [code], the discount [amount] of [valueType], who it is for
 * ([targetingGroup]) and the further promotions ([promotionItems]) it brings.
 */
data class VoucherInfo(
    val code: String,
    val title: String?,
    val isReusable: Boolean,
    val valueType: PromotionsValueType,
    val amount: Double?,
    val targetingGroup: TargetingGroup,
    val promotionItems: List<PromotionItem>
) {
    /** The discount, 0 when the voucher names none. */
    val value: Double get() = amount ?: 0.0

    val promotions: List<PromotionItem> get() = promotionItems

    /** A further promotion of the voucher is switched on (a free gift in the box). */
    val freeGiftEnable: Boolean get() = promotionItems.any { it.isEnabled == true }

    /** A voucher that can be used again puts the member on no waiting list. */
    val waitingList: Boolean get() = false
}
