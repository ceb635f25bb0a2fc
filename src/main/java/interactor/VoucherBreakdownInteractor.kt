package interactor

import boxes.BreakdownBox
import java.util.ArrayList
import voucher.SplitSetting
import voucherDomain.VoucherRepository

/** A voucher's split settings box by box: a setting on 2 boxes of "20%" gives two boxes of "20%". */
class VoucherBreakdownInteractor(private val voucherRepository: VoucherRepository) {

    fun toBoxes(splitSettings: List<SplitSetting>): ArrayList<BreakdownBox> {
        val boxes = ArrayList<BreakdownBox>()
        splitSettings.forEach { setting ->
            repeat(setting.quantity) {
                boxes.add(BreakdownBox(boxes.size + 1, setting.valueText, setting.isEnabled))
            }
        }
        return boxes
    }
}
