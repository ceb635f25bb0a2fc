/*
 * Shows a voucher's breakdown in a fragment that can also be built as a dialog. onAttach wires the
 * presenter from the app component. onViewCreated then sets up the box list, fills the marketing
 * and free-shipping text from the navigation arguments, and passes the split settings to the
 * presenter. Box lists reach the screen through showBreakdownBoxes, so the adapter must already be
 * set when that is called.
 */
package com.galdario.presentation.feature.voucherBreakdown

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import boxes.BreakdownBox
import boxes.BreakdownBoxAdapter
import breakdown.VoucherBreakdownFragmentArgs
import breakdown.VoucherBreakdownPresenter
import breakdown.VoucherBreakdownPresenterImpl
import breakdown.VoucherBreakdownRouter
import breakdown.VoucherBreakdownView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galdario.R
import com.galdario.databinding.FragmentVoucherBreakdownBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import di.AppComponentImpl
import interactor.VoucherBreakdownInteractor
import java.util.ArrayList
import views.setVisible

class VoucherBreakdownFragment :
    BaseFragment<VoucherBreakdownView, VoucherBreakdownPresenter>(
        layoutRes = R.layout.fragment_voucher_breakdown
    ),
    VoucherBreakdownView {

    private val binding by viewBinding(FragmentVoucherBreakdownBinding::bind)
    private val args: VoucherBreakdownFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments once, on first use in onViewCreated.
     */
    private val voucherData by lazy { args.voucherData }

    /**
     * Assigned in onViewCreated, so a call to showBreakdownBoxes before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var breakdownBoxAdapter: BreakdownBoxAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = appComponent<AppComponentImpl>()
        // Built in onAttach so the presenter exists before onViewCreated calls showSplitSettings
        // on it.
        presenter = VoucherBreakdownPresenterImpl(
            VoucherBreakdownInteractor(component.repositories.voucherRepository())
        ).apply {
            router = VoucherBreakdownRouter(component.routingProvider.get())
            navigator = component.navigator()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog(savedInstanceState)

    override fun showBreakdownBoxes(boxes: ArrayList<BreakdownBox>) =
        breakdownBoxAdapter.submitList(boxes)

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            breakdownBoxAdapter = BreakdownBoxAdapter()
            adapter = breakdownBoxAdapter
            // With no item animator, a new submitted list replaces the old one without change
            // animations.
            itemAnimator = null
            // Boxes sit side by side in rows, wrap onto a new row when a row is full, and are
            // centred on both axes.
            FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.CENTER
                alignItems = com.google.android.flexbox.AlignItems.CENTER
                flexDirection = com.google.android.flexbox.FlexDirection.ROW
                flexWrap = com.google.android.flexbox.FlexWrap.WRAP
                layoutManager = this
            }
        }

        binding.marketingCopyTextView.apply {
            text = voucherData.marketingCopy
            // Hidden when the copy is null or empty, so no blank gap is left.
            setVisible(!voucherData.marketingCopy.isNullOrEmpty())
        }

        binding.freeShippingTextView.setVisible(voucherData.freeShipping)

        presenter.showSplitSettings(voucherData.splitSettings)

        // The toolbar's navigation button closes the fragment or its dialog.
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }
}
