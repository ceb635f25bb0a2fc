package breakdown

import boxes.BreakdownBox
import java.util.ArrayList

/** The voucher breakdown screen. */
interface VoucherBreakdownView {
    fun showBreakdownBoxes(boxes: ArrayList<BreakdownBox>)
}
