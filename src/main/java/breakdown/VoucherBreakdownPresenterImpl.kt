package breakdown

import com.galdario.presentation.feature.core.BasePresenter
import interactor.VoucherBreakdownInteractor
import voucher.SplitSetting

/** Turns the voucher's split settings into the boxes the screen shows. */
class VoucherBreakdownPresenterImpl(
    private val interactor: VoucherBreakdownInteractor,
) : BasePresenter<VoucherBreakdownView, Any>(), VoucherBreakdownPresenter {

    override fun showSplitSettings(splitSettings: List<SplitSetting>) {
        view?.showBreakdownBoxes(interactor.toBoxes(splitSettings))
    }
}
