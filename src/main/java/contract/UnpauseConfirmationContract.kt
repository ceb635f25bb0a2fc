package contract

import android.content.Context
import com.galdario.R
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin
import uimodel.DeliveryInfoUiModel

/** The unpause confirmation: resume a paused membership from the next delivery date. */
interface UnpauseConfirmationContract {

    interface Presenter {
        fun loadUserDeliveryInfo()
        fun onDestroy()
        fun onConfirmClicked(viewOrigin: UnpauseConfirmationViewOrigin)

        /** Back closes the screen, as leaving it does. */
        fun onBackClicked() = onDestroy()
    }

    /** The screen's own calls, with the presenter's calls mapped onto them. */
    interface View {
        fun requireContext(): Context
        fun startLoading()
        fun stopLoading()
        fun showToast(message: String)
        fun showDeliveryInfo(viewItem: DeliveryInfoUiModel)
        fun hideDeliveryInfo()
        fun showSnackbar(message: String)
        fun showOverlay()
        fun hideOverlay()

        fun showLoading() = startLoading()
        fun hideLoading() = stopLoading()
        fun hideError() {}
        fun showError(message: String) = showToast(message)
        fun showUserDeliveryInfo(viewItem: DeliveryInfoUiModel) = showDeliveryInfo(viewItem)
        /** The screen's spinner while the membership resumes (the base fragment's). */
        fun showProgress()
        fun hideProgress()
        fun showMessage(message: String) = showToast(message)

        /** The server refused to resume: the screen stays open for another try. */
        fun showResumeError() {
            hideOverlay()
            showSnackbar(requireContext().getString(R.string.pal_someting_went_wrong_text))
        }
    }

    interface Router {
        fun close()
    }
}
