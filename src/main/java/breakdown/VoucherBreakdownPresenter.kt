package breakdown

import voucher.SplitSetting

/** What the voucher breakdown screen asks of its presenter. */
interface VoucherBreakdownPresenter {
    /** Shows the voucher's discount box by box. */
    fun showSplitSettings(splitSettings: List<SplitSetting>)
}
