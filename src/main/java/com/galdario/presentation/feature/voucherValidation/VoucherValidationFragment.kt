/*
 * Runs the voucher entry screen: the user types or receives a voucher code, and a presenter
 * reports progress back through the view methods here, using a VoucherValidationState. Each state
 * sets whether the submit button is enabled, which summary container is shown and how the input
 * field looks. Price data goes to showPrices. The presenter is built by hand in onAttach, so it
 * exists before onViewCreated reads the fragment arguments, seeds the code, requests plan
 * information and wires the listeners and the clickable link text.
 */
package com.galdario.presentation.feature.voucherValidation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.R as MaterialR
import com.galdario.R
import com.galdario.databinding.FragmentVoucherValidationBinding
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.promotions.entity.PromotionsValueType
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.voucherValidation.entity.VoucherValidationState
import com.galdario.presentation.util.binding.viewBinding
import base.BaseFragment
import di.FragmentComponentImpl
import formatting.formatCurrency
import planDomain.PlanDataSource
import promotions.PromotionsMapper
import promotions.PromotionsValueFormatter
import viewutil.HtmlTextHelper
import uihelpers.ViewVisibility
import voucher.VoucherTextWatcher
import voucher.VoucherValidationPresenterContract
import voucher.VoucherValidationRouter
import voucher.VoucherValidationView
import java.text.NumberFormat
import java.util.Locale

/**
 * Implements the view contract itself, so every presenter callback lands on the methods below and
 * only touches views through the binding.
 */
class VoucherValidationFragment :
    BaseFragment<VoucherValidationView, VoucherValidationPresenterContract>(R.layout.fragment_voucher_validation),
    VoucherValidationView {

    private val binding by viewBinding(FragmentVoucherValidationBinding::bind)
    /**
     * From API 33 on, the typed getSerializable overload is used; older versions use a safe cast.
     * A missing argument, missing bundle or wrong type all fall back to ACCOUNT.
     */
    private val viewOrigin: AccountReactivationViewOrigin by lazy {
        val origin = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(KEY_VIEW_ORIGIN, AccountReactivationViewOrigin::class.java)
            } else {
                it.getSerializable(KEY_VIEW_ORIGIN) as? AccountReactivationViewOrigin
            }
        }
        origin ?: AccountReactivationViewOrigin.ACCOUNT
    }
    /**
     * Stays null when the caller passed no voucher; that null is handed to the presenter
     * unchanged.
     */
    private val reactivationVoucher: String? by lazy {
        arguments?.getString(KEY_REACTIVATION_VOUCHER)
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Shared by the link text built in onViewCreated; a tap forwards the current viewOrigin to the
     * presenter, and the drawing override makes the link bold without an underline.
     */
    private val linkSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            presenter.onContinueClicked(viewOrigin)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
        }
    }

    /**
     * The cursor is placed after the last character, so "ABC123" gives selection 6. setText also
     * notifies text watchers, including the VoucherTextWatcher added in onViewCreated.
     */
    override fun setVoucherCode(code: String) {
        with(binding) {
            voucherTextInput.run {
                requestFocus()
                setText(code)
                setSelection(code.length)
            }
        }
    }

    /**
     * The button is enabled only once a result exists (VALID or INVALID). The when is exhaustive,
     * so adding a state forces a decision here.
     */
    override fun updateSubmitButton(state: VoucherValidationState) = with(binding.submitButton) {
        isEnabled = when (state) {
            VoucherValidationState.NEUTRAL, VoucherValidationState.LOADING -> false
            VoucherValidationState.VALID, VoucherValidationState.INVALID -> true
        }
    }

    override fun showGreeting(name: String) {
        binding.greeting.text = getString(R.string.voucher_detail_greeting_user_name, name)
    }

    override fun showLoading() = with(binding.loading) {
        show()
    }
    override fun hideLoading() = with(binding.loading) {
        hide()
    }

    /**
     * At most one of the two containers is visible. NEUTRAL and LOADING hide both.
     */
    override fun updateContainers(state: VoucherValidationState) = with(binding) {
        when (state) {
            VoucherValidationState.NEUTRAL, VoucherValidationState.LOADING -> {
                ViewVisibility.hide(invalidVoucherContainer)
                ViewVisibility.hide(voucherBoxSummaryContainer)
            }

            VoucherValidationState.VALID -> {
                ViewVisibility.hide(invalidVoucherContainer)
                ViewVisibility.show(voucherBoxSummaryContainer)
            }

            VoucherValidationState.INVALID -> {
                ViewVisibility.show(invalidVoucherContainer)
                ViewVisibility.hide(voucherBoxSummaryContainer)
            }
        }
    }

    /**
     * Every branch sets all visual properties, so the result depends only on the given state and
     * not on the previous one.
     */
    override fun updateInputLayout(state: VoucherValidationState, text: String?) {
        with(binding.voucherTextInputLayout) {
            when (state) {
                VoucherValidationState.LOADING -> {
                    isEndIconVisible = false
                    isErrorEnabled = false
                    helperText = text
                    error = null
                    // While loading, the end icon is hidden, and the inputLoading indicator is
                    // shown in its place.
                    endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.circle_primary)
                    binding.inputLoading.show()
                    setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.label)))
                    setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary))
                }
                VoucherValidationState.VALID -> {
                    isEndIconVisible = true
                    isErrorEnabled = false
                    helperText = text
                    error = null
                    endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_mark)
                    binding.inputLoading.hide()
                    // The valid style is applied before the green hint and stroke colours are set.
                    ViewVisibility.applyValidStyle(this)
                    setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary_green)))
                    setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary_green))
                }
                // For INVALID, the given text is shown as the error instead of as helper text, and
                // helper text is cleared.
                VoucherValidationState.INVALID -> {
                    isEndIconVisible = true
                    isErrorEnabled = true
                    helperText = null
                    error = text
                    isErrorEnabled
                    endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning)
                    binding.inputLoading.hide()
                    setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.label)))
                    setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary))
                }
                VoucherValidationState.NEUTRAL -> {
                    isEndIconVisible = false
                    isErrorEnabled = false
                    helperText = text
                    error = null
                    endIconDrawable = null
                    binding.inputLoading.hide()
                    setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.label)))
                    setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary))
                }
            }
        }
    }

    /**
     * Fills the price summary. discountValue must be non-null for PERCENTAGE and FIXED discounts,
     * because of the non-null assertions below.
     */
    @Suppress("LongParameterList")
    override fun showPrices(
        country: SupportedCountry,
        price: Double,
        discountedPrice: Double?,
        boxPriceDiscountType: PromotionsValueType,
        discountValue: Double?,
        shippingPrice: Double?,
        isFreeShipping: Boolean,
        totalPrice: Double
    ) {
        binding.run {
            // Box price
            HtmlTextHelper.setPrice(boxPrice, price, country.currencyCode, country.language)
            ViewVisibility.show(boxPriceDiscounted)
            // OR-ing the flag adds strike-through and keeps any paint flags already set.
            boxPriceDiscounted.paintFlags = boxPriceDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            HtmlTextHelper.setPrice(boxPriceDiscounted, discountedPrice, country.currencyCode, country.language)
            // Builds the discount label. PERCENTAGE formats with the language's number format and
            // appends "%", so 15.0 with "en" gives "15%". FIXED goes through formatCurrency. Any
            // other type uses toString, so a null value becomes "null".
            val discountPrice = when (boxPriceDiscountType) {
                PromotionsValueType.PERCENTAGE -> {
                    val percentage = NumberFormat.getNumberInstance(Locale.forLanguageTag(country.language)).format(discountValue!!) + "%"
                    percentage
                }
                PromotionsValueType.FIXED -> formatCurrency(country.currencyCode, country.language, discountValue!!)
                else -> discountValue.toString()
            }
            ViewVisibility.show(boxPriceDiscount)
            boxPriceDiscount.text = getString(R.string.voucher_detail_summary_61discounted61, discountPrice)

            // Shipping
            shippingPrice?.let {
                if (isFreeShipping) {
                    ViewVisibility.show(shippingDiscounted)
                    HtmlTextHelper.setPrice(shippingDiscounted, shippingPrice, country.currencyCode, country.language)
                    HtmlTextHelper.setPrice(shipping, 0.0, country.currencyCode, country.language)
                    shippingDiscounted.paintFlags = shippingDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    HtmlTextHelper.setColor(shipping, R.color.green_text)
                } else {
                    ViewVisibility.hide(shippingDiscounted)
                    HtmlTextHelper.setPrice(shipping, shippingPrice, country.currencyCode, country.language)
                    HtmlTextHelper.setColor(shipping, R.color.grey_text)
                }
            } ?: ViewVisibility.hide(shippingContainer)

            // Total cost
            HtmlTextHelper.setPrice(totalCost, totalPrice, country.currencyCode, country.language)
        }
    }

    /**
     * The cast requires the fragment component to be a FragmentComponentImpl. The presenter gets
     * its repository, a plan data source, a promotions mapper using PromotionsValueFormatter, and
     * resources.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(fragmentComponent as FragmentComponentImpl) {
            val voucherRepository = voucherRepository()
            val appComponent = this.appComponent
            val apiService = appComponent.planDataRepository()
            val planDataSource = PlanDataSource(apiService, dispatcherProvider.get())
            val numberFormatter = PromotionsValueFormatter()
            val promotionsMapper = PromotionsMapper(numberFormatter)
            val resources = appComponent.resources()
            val presenter = VoucherValidationPresenter(voucherRepository, planDataSource, promotionsMapper, resources)
            // The navigator is set on the local presenter before it is stored in the fragment's
            // field.
            presenter.navigator = VoucherValidationRouter(fragmentProvider.get())
            this@VoucherValidationFragment.presenter = presenter
        }
    }

    /**
     * Relies on onAttach having already assigned the presenter; every presenter call below would
     * otherwise have nothing to act on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackScreenViewed()

        // Looks up the Material helper text view inside the input layout and adjusts its
        // grandparent. The start padding becomes 0 and the top padding becomes space_s; end and
        // bottom padding are kept.
        binding.voucherTextInputLayout.findViewById<TextView>(MaterialR.id.textinput_helper_text)?.let {
            val helperContainer = it.parent.parent as View
            helperContainer.setPaddingRelative(
                0,
                this.resources.getDimension(R.dimen.space_s).toInt(),
                helperContainer.paddingEnd,
                helperContainer.paddingBottom
            )
        }

        // The initial code is passed on before plan information is requested, so the presenter has
        // it when the plan data arrives.
        presenter.setVoucherCode(reactivationVoucher)
        presenter.getPlanInformation()

        with(binding) {
            submitButton.setOnClickListener { presenter.onVoucherDetailsClicked(viewOrigin) }
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            voucherTextInput.run {
                // The watcher is given the fragment, so text changes reach it as the view.
                addTextChangedListener(VoucherTextWatcher(this@VoucherValidationFragment))
            }
            linkText.run {
                val linkMessage = getString(R.string.voucher_input_subcription_error)
                val linkClickableText = getString(R.string.voucher_input_subcription_error_CTA)
                // The message and the call-to-action are joined with one space. If the message is
                // 19 characters and the CTA is "Continue", the span covers indices 20 to 28.
                val completeText =
                    SpannableString("$linkMessage $linkClickableText")

                // indexOf finds the first occurrence, so the span lands inside the message if the
                // CTA text also appears there.
                val startIndexOfLink = completeText.indexOf(linkClickableText)
                completeText.setSpan(
                    linkSpan,
                    completeText.indexOf(linkClickableText),
                    startIndexOfLink + linkClickableText.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A ClickableSpan only receives taps when LinkMovementMethod is set. The
                // transparent highlight stops the tapped link from being tinted.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
                text = completeText
            }
        }
    }

    /**
     * Bundle keys read by the lazy viewOrigin and reactivationVoucher properties; callers must use
     * the same strings.
     */
    companion object {
        private const val KEY_VIEW_ORIGIN = "viewOrigin"
        private const val KEY_REACTIVATION_VOUCHER = "reactivationVoucher"
    }
}
