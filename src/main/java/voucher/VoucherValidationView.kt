package voucher

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.promotions.entity.PromotionsValueType
import com.galdario.presentation.feature.voucherValidation.entity.VoucherValidationState

/**
 * The voucher input of the reactivation as its presenter drives it. The presenter sets the input,
 * icon and button states and the price summary; the screen draws them with its own members.
 */
interface VoucherValidationView {
    fun setVoucherCode(code: String)
    fun updateSubmitButton(state: VoucherValidationState)
    fun showGreeting(name: String)
    fun showLoading()
    fun hideLoading()
    fun updateContainers(state: VoucherValidationState)
    fun updateInputLayout(state: VoucherValidationState, text: String?)

    @Suppress("LongParameterList")
    fun showPrices(
        country: SupportedCountry,
        price: Double,
        discountedPrice: Double?,
        boxPriceDiscountType: PromotionsValueType,
        discountValue: Double?,
        shippingPrice: Double?,
        isFreeShipping: Boolean,
        totalPrice: Double
    )

    fun prefillVoucherCode(code: String) = setVoucherCode(code)

    /** The input field: its helper or error [text], icon and colours for [state]. */
    fun setInputState(state: VoucherValidationState, text: String?) = updateInputLayout(state, text)

    /** The price summary or the refusal below the input. */
    fun setIconState(state: VoucherValidationState) = updateContainers(state)

    fun setContinueButtonState(state: VoucherValidationState) = updateSubmitButton(state)

    /** The plan the voucher applies to: its name is the summary's heading where the screen has one. */
    fun setPlanName(name: String) {}

    /** The plan could not be loaded: the input stays usable, without a price summary. */
    fun showError() {}

    /** The box price [total] struck through, the price with the voucher, and the total to pay. */
    @Suppress("LongParameterList")
    fun showPriceSummary(
        countryCode: SupportedCountry,
        totalVoucher: Double,
        total: Double,
        promotionType: PromotionsValueType,
        voucherValue: Double,
        addonsPrice: Double?,
        freeGiftEnable: Boolean,
        pricePerSN: Double
    ) = showPrices(
        country = countryCode,
        price = pricePerSN,
        discountedPrice = total,
        boxPriceDiscountType = promotionType,
        discountValue = voucherValue,
        shippingPrice = null,
        isFreeShipping = freeGiftEnable,
        totalPrice = totalVoucher
    )
}
