/*
 * Drives a two-step picker for account-cancellation reasons. loadReasons fetches the
 * stop-membership reasons and keeps the raw list, then passes mapped view items to
 * ReasonsCollector, which stores them in reasonViewItem and shows them. Selecting an item records
 * it and enables Continue. On the first step, Continue builds sub-reason items from the matching
 * reason's children; on the second, it tracks the choice and navigates. isFirstStep and the two
 * selections are shared state that back navigation and the final Continue reset, and
 * reasonViewItem must be filled by the collector before any selection or back press.
 */
package com.galdario.presentation.feature.deactivationReasons

import analytics.Analytics as AnalyticsConstants
import analytics.AnalyticsEvent
import com.galdario.domain.eventReasons.entity.EventType
import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reasonscontract.DeactivationReasonsActions
import reasonscontract.DeactivationReasonsView
import reasonscontract.ReasonsUiState
import reasonsdata.ReasonRepository
import reasonsdomain.EventReason
import reasonsmodel.ReasonListViewItem
import reasonsmodel.ReasonMapper
import reasonsmodel.ReasonViewItem
import analytics.Analytics

class DeactivationReasonsPresenter (
    private val eventReasonsRepository: ReasonRepository,
    private val reasonMapper: ReasonMapper
): BasePresenter<DeactivationReasonsView, ReasonsUiState>(), DeactivationReasonsActions {

    /**
     * Set only by ReasonsCollector; reading it before the flow has emitted throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reasonViewItem: ReasonListViewItem

    /**
     * Rebuilt each time Continue moves to the second step; onReasonSelected searches it while
     * isFirstStep is false.
     */
    lateinit var subReasonViewItem: ReasonListViewItem

    lateinit var sessionRepository: userSession.UserSessionRepository

    private var selectedReason: ReasonViewItem? = null

    private var selectedSubReason: ReasonViewItem? = null

    /**
     * Raw domain reasons kept so Continue can look up the chosen reason's children by key; null
     * until the flow emits.
     */
    private var eventReasons: List<EventReason>? = null

    // true while the top-level reasons are shown, false while their sub-reasons are shown
    private var isFirstStep = true

    override fun onCancelAccountClick() {
        Analytics.track(AnalyticsConstants.CANCEL_ACCOUNT_CLICK)
        navigator().setLoading(true)
    }

    override fun onBackPressed() {
        // On the first step, back only clears loading; on the second, it redraws the top-level
        // list and drops both selections, so Continue stays disabled until a new pick.
        if (isFirstStep)
            navigator().setLoading(false)
        else {
            isFirstStep = true
            selectedReason = null
            selectedSubReason = null
            view?.apply {
                showItems(reasonViewItem.reasons)
                clearSelection()
                refreshItems()
                disableContinueButton()
                hideSubtitle()
                showFirstStepTitle()
            }
        }
    }

    override fun onRetry() {
        navigator().setLoading(true)
    }

    override fun loadReasons() {
        launch {
            eventReasonsRepository.getEventReasons(EventType.STOP_MEMBERSHIP)
                .map {
                    // Stored inside map, before mapping, so onContinueClick later sees the same
                    // list that was displayed.
                    eventReasons = it
                    ReasonListViewItem(it.map{
                        ReasonViewItem(
                            it.id,
                            it.key,
                            it.label,
                            it.hasChildren
                        )
                    })
                }
                .catch { }
                .collect(
                    ReasonsCollector(this@DeactivationReasonsPresenter)
                )
        }
    }

    override fun onContinueClick() {
        if (isFirstStep){
            // If no reason's key matches, for example when nothing is selected, nothing changes
            // and the screen stays on the first step.
            eventReasons?.forEach {
                if (it.key == selectedReason?.key){
                    val items = it.children.map { ReasonViewItem(
                        it.id,
                        it.key,
                        it.label,
                        it.hasChildren
                    ) }
                    subReasonViewItem = ReasonListViewItem(items)
                    view?.showItems(items)
                    // From here on, onReasonSelected searches subReasonViewItem instead of
                    // reasonViewItem.
                    isFirstStep = false
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "AccountCancel",
                                "CancelReasonId" to selectedReason?.id.toString()
                            ),
                            "User selects first reason for canceling the account",
                            "cancel_reason_continue"
                        )
                    )
                    view?.apply {
                        // Continue stays disabled until a sub-reason is picked from the new list.
                        disableContinueButton()
                        showSubReasonHeader()
                        scrollToTop()
                    }
                }
            }
        } else
            selectedSubReason?.let {
                // Reached only when a sub-reason has been selected; otherwise Continue on the
                // second step does nothing.
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "AccountCancel",
                            "CancelSubReasonId" to it.id.toString()
                        ),
                        "User selects second reason for canceling the account",
                        "cancel_reason_2"
                    )
                )
                // Presenter state returns to the first step with no selection before navigating,
                // but the view is not redrawn here.
                selectedReason = null
                selectedSubReason = null
                isFirstStep = true
                // A sub-reason with its own children opens a further sub-reason screen, otherwise
                // the cancellation screen, both keyed by its id and label.
                if (it.hasSubReasons)
                    navigator().openSubReason(it.id, it.label)
                else
                    navigator().openCancellation(it.id, it.label)
            }
    }

    override fun onReasonSelected(itemKey: String) {
        if (isFirstStep){
            // An unknown key leaves the previous selection and the button state unchanged.
            reasonViewItem.reasons.forEach {
                if (it.key == itemKey) {
                    selectedReason = it
                    view?.apply {
                        markSelected(itemKey)
                        enableContinueButton()
                        refreshItems()
                    }
                }
            }
        } else
            subReasonViewItem.reasons.forEach {
                if (it.key == itemKey) {
                    selectedSubReason = it
                    view?.apply {
                        markSelected(itemKey)
                        enableContinueButton()
                        refreshItems()
                    }
                }
            }
    }
}
