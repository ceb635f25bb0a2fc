/*
 * Runs a screen where the user types a voucher code for an order and passes it to the presenter to
 * apply. onAttach builds VoucherPresenterImpl before any view exists, and onViewCreated then wires
 * the toolbar, text field and button. The presenter answers through the VoucherView methods by
 * showing a message, an error under the field, or a loading state.
 */
package com.galdario.presentation.feature.voucher

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentVoucherBinding
import com.galdario.domain.order.ApplyVoucherInteractor
import com.galdario.presentation.util.binding.viewBinding
import di.FragmentComponentImpl
import viewutil.hide
import viewutil.onTextChanged
import viewutil.show
import viewutil.showMessage
import vouchercontract.VoucherArgs
import vouchercontract.VoucherNavigator
import vouchercontract.VoucherView

class VoucherFragment : BaseFragment<VoucherView, VoucherPresenter>(R.layout.fragment_voucher), VoucherView {

    /**
     * Read lazily from the fragment arguments. It supplies the order id and delivery date sent
     * with each apply request.
     */
    private val args by navArgs<VoucherArgs>()
    val binding: FragmentVoucherBinding by viewBinding(FragmentVoucherBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Builds the presenter and its dependencies from the fragment's component.
        val component = fragmentComponent as FragmentComponentImpl
        val appComponent = component.appComponent
        val interactor = appComponent.applyVoucherInteractor()
        // The navigator and error handler are set here in onAttach, before onViewCreated wires any
        // click that could reach the presenter.
        presenter = VoucherPresenterImpl(interactor, component.voucherRepository()).apply {
            navigator = VoucherNavigator(component.fragmentProvider.get())
            errorHandler = component.errorHandler()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field starts empty, so the button starts disabled until the text listener below
        // enables it.
        binding.button.isEnabled = false

        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            button.setOnClickListener {
                // The field text is sent exactly as typed, with no trimming.
                presenter.applyVoucher(
                    args.orderId,
                    args.deliveryDate,
                    voucher.text.toString()
                )
            }

            voucher.onTextChanged {
                // For example, typing "AB" enables the button and deleting back to "" disables it
                // again. Any edit also clears a shown error, so an old message does not stay up
                // while the user corrects the code.
                button.isEnabled = !it.isNullOrEmpty()
                layout.error = null
            }

            val inputMethodManager =
                voucher.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The field takes focus first so the keyboard opens on it.
            voucher.requestFocus()
            inputMethodManager.showSoftInput(voucher, 0)
        }
    }

    override fun showToast() {
        requireActivity().showMessage(2132083259)
    }

    override fun showEmptyVoucherError() {
        // Reads binding, so it works only while the view exists.
        binding.layout.error = getString(2132083244)
    }

    override fun showError(message: String) {
        binding.layout.error = message
    }

    override fun showLoading() {
        // Overlay and button loading go together, and hideLoading undoes both.
        binding.overlay.show()
        binding.button.startLoading()
    }

    override fun hideLoading() {
        binding.overlay.hide()
        binding.button.stopLoading()
    }
}
