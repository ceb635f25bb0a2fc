/*
 * Presenter for the voucher entry screen: it loads the plan, validates the typed code and drives
 * the view's input, icon and continue-button states through LOADING, VALID, INVALID and NEUTRAL.
 * Plan loading stores planInformation, and a voucher result only shows a price summary if that
 * plan already arrived. A valid result is kept in voucherData, which the continue and details
 * actions pass to the router. Only one validation runs at a time, because each new input cancels
 * the previous job. setVoucherCode must be called before the plan emits for the code to be
 * prefilled.
 */
package com.galdario.presentation.feature.voucherValidation

import analytics.Analytics
import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.promotions.entity.PromotionsValueType
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.voucherValidation.entity.VoucherData
import com.galdario.presentation.feature.voucherValidation.entity.VoucherValidationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import planDomain.PlanDataSource
import planEntity.PlanInformation
import promotions.PromotionsMapper
import analytics.AnalyticsEvent
import tracking.AnalyticsEvents
import voucherDomain.VoucherRepository
import voucherEntity.PromotionItem
import voucher.VoucherValidationPresenterContract
import voucher.VoucherValidationRouter
import voucher.VoucherValidationView

class VoucherValidationPresenter(
    private val voucherRepository: VoucherRepository,
    private val planDataSource: PlanDataSource,
    private val promotionsMapper: PromotionsMapper,
    private val resources: Resources
) : BasePresenter<VoucherValidationView, VoucherValidationRouter>(), VoucherValidationPresenterContract {

    /**
     * Set only through setVoucherCode and read only once the plan arrives, to prefill the input.
     */
    private var voucherCode: String? = null
    /**
     * Stays null until the plan flow emits, and a failed plan load leaves it null; while it is
     * null, a valid voucher shows no price summary.
     */
    private var planInformation: PlanInformation? = null
    private var voucherData: VoucherData? = null
    /**
     * Holds the running validation so that a newer input or cancelVoucherInput can stop it before
     * a stale result overwrites the view or voucherData.
     */
    private var inputJob: Job? = null

    /**
     * Always reports that no voucher was inserted and an empty code, whatever the current input
     * holds.
     */
    override fun trackScreenViewed() {
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    "category" to "AccountReactivation",
                    "VoucherInserted" to false.toString(),
                    "voucherCode" to ""
                ),
                "User views the voucher validation screen",
                "reactivate-voucher"
            )
        )
    }

    override fun onContinueClicked(viewOrigin: AccountReactivationViewOrigin) {
        // This does nothing unless the latest validation was valid.
        voucherData?.let { router().continueWithVoucher(viewOrigin, it) }
    }

    override fun onBackPressed() {
        Analytics.track(AnalyticsEvents.voucherValidationScreenViewClosed)
        router().close()
    }

    /**
     * When no valid voucher is held, the router still gets the call, with a null code.
     */
    override fun onVoucherDetailsClicked(viewOrigin: AccountReactivationViewOrigin) =
        router().openVoucherDetails(viewOrigin, voucherData?.code)

    override fun onVoucherInputCompleted(code: String?) {
        // Cancelling first means that results from an earlier code cannot land after those of this
        // one.
        inputJob?.cancel()
        inputJob = launch {
            voucherRepository.validateVoucher(code)
                .onStart {
                    // onStart runs before the repository emits, so all three controls show loading
                    // while validation is pending.
                    view?.setInputState(VoucherValidationState.LOADING, null)
                    view?.setIconState(VoucherValidationState.LOADING)
                    view?.setContinueButtonState(VoucherValidationState.LOADING)
                }
                .catch {
                    // A thrown error ends up in the same INVALID state as a null result, and also
                    // clears voucherData.
                    showInvalidState()
                }
                .collect { voucherInfo ->
                    if (voucherInfo != null) {
                        val promotion = PromotionItem(
                            voucherInfo.value,
                            1,
                            voucherInfo.valueType,
                            voucherInfo.freeGiftEnable
                        )

                        // The voucher's own promotion comes first, followed by the additional ones
                        val promotions = arrayListOf(promotion)
                            .apply { addAll(voucherInfo.promotions) }
                            .let { promotionsMapper(it) }

                        // This is only assigned on a valid result. An invalid result clears any
                        // earlier value.
                        voucherData = VoucherData(
                            code = voucherInfo.code,
                            marketingCopy = voucherInfo.title,
                            value = voucherInfo.value.toString(),
                            freeShipping = voucherInfo.freeGiftEnable,
                            splitSettings = promotions
                        )

                        // totalVoucher ignores add-ons, while pricePerSN adds plan.addonsPrice
                        // back unless the free gift is enabled. For example, with a FIXED value of
                        // 10 and a total of 50, totalVoucher is 40, and pricePerSN is 40 plus the
                        // add-ons price.
                        planInformation?.let { plan ->
                            view?.showPriceSummary(
                                countryCode = supportedCountry(),
                                totalVoucher = calculateNewTotal(
                                    type = voucherInfo.valueType,
                                    voucherValue = voucherInfo.value,
                                    total = plan.total,
                                    addonsPrice = 0.0
                                ),
                                total = plan.total,
                                promotionType = voucherInfo.valueType,
                                voucherValue = voucherInfo.value,
                                addonsPrice = plan.addonsPrice,
                                freeGiftEnable = voucherInfo.freeGiftEnable,
                                pricePerSN = calculateNewTotal(
                                    type = voucherInfo.valueType,
                                    voucherValue = voucherInfo.value,
                                    total = plan.total,
                                    addonsPrice = if (voucherInfo.freeGiftEnable) 0.0 else plan.addonsPrice ?: 0.0
                                )
                            )
                        }

                        // The VALID states are set only after voucherData and the summary have
                        // been updated.
                        view?.setInputState(VoucherValidationState.VALID, resources.getString(R.string.voucher_view_valid))
                        view?.setIconState(VoucherValidationState.VALID)
                        view?.setContinueButtonState(VoucherValidationState.VALID)
                    } else {
                        showInvalidState()
                    }
                }
        }
    }

    override fun getPlanInformation() {
        // This job is not stored, so neither cancelVoucherInput nor a new voucher input stops it.
        launch {
            planDataSource()
                .onStart { view?.showLoading() }
                .catch {
                    // On failure the plan name is blanked, and planInformation keeps whatever
                    // value it had before.
                    view?.setPlanName("")
                    view?.hideLoading()
                    view?.showError()
                }
                .collect { plan ->
                    planInformation = plan
                    view?.hideLoading()
                    view?.setPlanName(plan.name)

                    // Prefilling waits until the plan has loaded, so the code appears together
                    // with the plan name.
                    voucherCode?.let { view?.prefillVoucherCode(it) }

                    // A successful plan load resets all three controls to NEUTRAL, which also
                    // replaces any earlier voucher state.
                    view?.setInputState(VoucherValidationState.NEUTRAL, null)
                    view?.setIconState(VoucherValidationState.NEUTRAL)
                    view?.setContinueButtonState(VoucherValidationState.NEUTRAL)
                }
        }
    }

    override fun setVoucherCode(voucherCode: String?) {
        this.voucherCode = voucherCode
    }

    override fun cancelVoucherInput() {
        inputJob?.cancel()
    }

    // Applies the voucher discount to the total; the add-ons price is never discounted and the result never drops below it
    private fun calculateNewTotal(
        type: PromotionsValueType,
        voucherValue: Double,
        total: Double,
        addonsPrice: Double
    ): Double {
        val discounted = when (type) {
            PromotionsValueType.PERCENTAGE -> total - voucherValue / 100 * total
            PromotionsValueType.FIXED -> total - voucherValue
            else -> total - addonsPrice
        }
        // Negative results are clamped to 0 before the add-ons are added. For example, the FIXED
        // case above gives -10, which becomes 0, and with an addonsPrice of 10 the method returns
        // 10.
        return (if (discounted > 0.0) discounted else 0.0) + addonsPrice
    }

    private fun showInvalidState() {
        // Clearing the value here makes onContinueClicked a no-op and sends a null code to the
        // voucher details route.
        voucherData = null
        view?.setInputState(VoucherValidationState.INVALID, resources.getString(R.string.voucher_view_invalid))
        view?.setIconState(VoucherValidationState.INVALID)
        view?.setContinueButtonState(VoucherValidationState.INVALID)
    }
}
