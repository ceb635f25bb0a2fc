package voucher

import android.text.Editable
import android.text.TextWatcher
import com.galdario.presentation.feature.voucherValidation.VoucherValidationFragment

/** Has each code the member types checked; an emptied field stops the check under way. */
class VoucherTextWatcher(private val fragment: VoucherValidationFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val code = s?.toString()?.trim()
        if (code.isNullOrEmpty()) {
            fragment.presenter.cancelVoucherInput()
        } else {
            fragment.presenter.onVoucherInputCompleted(code)
        }
    }
}
