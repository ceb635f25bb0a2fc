package vouchercontract

import androidx.fragment.app.Fragment
import base.ProgressView
import com.galdario.R

/** The voucher input of an upcoming order as its presenter drives it. */
interface VoucherView : ProgressView {
    /** The voucher went on the order. */
    fun showToast()
    fun showEmptyVoucherError()
    fun showError(message: String)
    fun showLoading()
    fun hideLoading()

    /** The voucher is unknown, or not for this order (a voucher for reactivating members). */
    fun showVoucherError() {
        (this as? Fragment)?.let { showError(it.getString(R.string.voucher_invalid_error)) }
    }

    /** The voucher is on the order: the member is told so. */
    fun onVoucherApplied() = showToast()
}
