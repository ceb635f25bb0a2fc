/*
 * Shows an order's price breakdown in a dialog, rendering it with Compose inside the fragment's
 * layout. onAttach builds the presenter from app component dependencies and sets its router and
 * interactor. onCreateDialog and onViewCreated both use that presenter, so it must already be
 * assigned by then. onViewCreated hands the navigation ids to the presenter and sends the close,
 * back and done actions to it. The presenter then calls back into setPriceBreakdownData,
 * showLoading and hideLoading.
 */
package com.galdario.presentation.feature.priceBreakdown

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentPriceBreakdownBinding
import com.galdario.presentation.component.PriceBreakdown
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import di.AppComponent3
import pricebreakdown.AbstractPriceBreakdownPresenter
import pricebreakdown.PriceBreakdownFragmentArgs
import pricebreakdown.PriceBreakdownRouter
import pricebreakdown.PriceBreakdownView
import models.OrderPricing
import ui.setOnBackPressed

/**
 * The price breakdown details view.
 */
class PriceBreakdownFragment : BaseFragment<PriceBreakdownView, AbstractPriceBreakdownPresenter>(R.layout.fragment_price_breakdown), PriceBreakdownView {

    private val binding by viewBinding(FragmentPriceBreakdownBinding::bind)

    private val args by navArgs<PriceBreakdownFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val adapter = appComponent<AppComponent3>()

        // The presenter takes resources and an order summary view-state use case from features2;
        // the router and interactor are set on it after construction.
        val i = PriceBreakdownPresenter(

            adapter.features2.resources(),
            adapter.features2.orderSummaryViewStateUseCaseProvider.get()
        )

        i.router = PriceBreakdownRouter(adapter.navigatorProvider.get())

        i.interactor = adapter.interactor()

        presenter = i
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press calls presenter.close, the same path as the close and back buttons, and the
        // lambda returns true to its callback.
        return createDialog(savedInstanceState).also {
            it.setOnBackPressed {
                presenter.close()
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delivery and order ids come from navigation args and start the presenter's loading
        // before any button is wired.
        presenter.initialize(args.deliveryId, args.orderId)

        binding.priceBreakdownView.apply {
            // Disposing when the view tree lifecycle is destroyed ties the composition to the
            // fragment's view, not the fragment, so it is released whenever the view is torn down.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        val bind = binding

        bind.closeButton.setOnClickListener {
            presenter.close()
        }

        bind.backButton.setOnClickListener {
            presenter.close()
        }


        // Done is the only button with its own presenter action; close and back share
        // presenter.close.
        bind.doneButton.setOnClickListener { presenter.onDoneClicked() }
    }

    override fun setPriceBreakdownData(
        pricing: OrderPricing,
        isFirstBox: Boolean,
        currencyCode: String,
        language: String,
        footnote: AnnotatedString?,
    ) {
        with(binding.priceBreakdownView) {
            // Each call replaces the whole composition, so the latest pricing pushed by the
            // presenter is what is shown.
            setContent {
                AppTheme {
                    // Annotations appear only for a first box, and add-ons are always included.
                    PriceBreakdown(
                        pricing = pricing,
                        showAnnotations = isFirstBox,
                        currencyCode = currencyCode,
                        currentLanguage = language,
                        includeAddOns = true,
                        note = footnote,
                    )
                }
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        with(binding) {
            priceBreakdownViewPlaceholder.c()

            // The done button is disabled while loading, and hideLoading re-enables it, so the two
            // calls must stay paired.
            doneButton.apply {
                startLoading()
                isEnabled = false
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        with(binding) {
            priceBreakdownViewPlaceholder.b()

            doneButton.apply {
                stopLoading()
                isEnabled = true
            }
        }
    }
}
