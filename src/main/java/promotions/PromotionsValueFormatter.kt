package promotions

import com.galdario.domain.promotions.entity.PromotionsValueType
import java.text.NumberFormat

/** A promotion's value as text: "20%" for a percentage, "5" for a fixed amount. */
class PromotionsValueFormatter {
    fun format(value: Double?, type: PromotionsValueType?): String {
        val number = NumberFormat.getNumberInstance().format(value ?: 0.0)
        return if (type == PromotionsValueType.PERCENTAGE) "$number%" else number
    }
}
