package promotions

import voucher.SplitSetting
import voucherEntity.PromotionItem

/** A voucher's promotions as the parts of its discount the screens show. */
class PromotionsMapper(private val formatter: PromotionsValueFormatter) {
    operator fun invoke(promotions: List<PromotionItem>): List<SplitSetting> =
        promotions.map {
            SplitSetting(
                quantity = it.quantityValue ?: 1,
                valueText = formatter.format(it.ammountValue, it.valueType),
                isEnabled = it.isEnabled ?: false
            )
        }
}
