/*
 * Drives a skip-order survey screen: it loads skip reasons, shuffles them with pinned reasons
 * last, lets the user drill from a reason into its children, and submits the skip with the chosen
 * reason and comment. Reasons are held as a tree in `reasons`, and `selectedReason` marks the
 * current level; both `onReasonSelected` and `onSurveyClose` move that marker and redraw the list
 * from it. `setOrderNumber` must run before `skipOrder`, or the skip is not sent and only a
 * pending skip without a reason is stored. Analytics events are tracked when the intro is first
 * shown, when reasons are requested, on close, and on each successful skip emission.
 */
package com.galdario.presentation.feature.skipOrder

import analytics.Analytics
import com.galdario.domain.eventReasons.entity.EventType
import com.galdario.domain.order.SkipOrderInteractor
import com.galdario.presentation.feature.core.BasePresenter
import analytics.AnalyticsEvent
import events.SkipSurveyEvents
import survey.SkipResultStoreHolder as PendingSkipHolder
import survey.SkipResultStoreHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import order.OrderUpdater
import pendingskip.PendingSkip
import reasonsdomain.EventReason
import reasonentities.SkipReason
import reasonsdata.ReasonRepository
import reasonentities.toSkipReason
import skiporder.SkipOrderActions
import skiporder.SkipOrderState
import skiporder.SkipOrderView
import model.SkipReasonItem
import tracking.ReasonTracking

public class SkipOrderPresenter(
    public val reasonRepository: ReasonRepository,
    public val skipOrderInteractor: SkipOrderInteractor,
    public val skipResultHolder: PendingSkipHolder,
    public val orderUpdater: OrderUpdater,
    public val lastSkipResultHolder: SkipResultStoreHolder,
) : BasePresenter<SkipOrderView, SkipOrderState>(), SkipOrderActions {
    /**
     * Guards onScreenShown so the intro event is tracked at most once per presenter instance.
     */
    private var surveyIntroShown: Boolean = false

    private val state: SkipOrderState get() = navigator

    /**
     * Null until setOrderNumber gives a value; skipOrder refuses to send a skip while it is null.
     */
    private var orderNumber: String? = null

    /**
     * The loaded reason tree, shuffled in place by sortReasons; null until the first successful
     * load.
     */
    private var reasons: MutableList<SkipReason>? = null

    /**
     * Current position in the tree: either a reason whose children are on screen or a leaf chosen
     * for submission; null means the top-level list is shown.
     */
    private var selectedReason: SkipReason? = null

    private companion object {

        /**
         * A null list yields an empty list, so the view is always given a list.
         */
        private fun toUiModels(list: List<SkipReason>?): List<SkipReasonItem> {
            if (list == null) {
                return emptyList()
            }
            return list.map {
                SkipReasonItem(it.position, it.id, it.name)
            }
        }

        // Shuffles the reasons (and their children) and moves the pinned ones to the end.
        private fun sortReasons(list: MutableList<SkipReason>?): MutableList<SkipReason>? {
            if (list == null) {
                return null
            }
            // Pinned entries are looked up before shuffling, and only the first case-insensitive
            // id match for each key is kept.
            val pinned1 = list.firstOrNull { it.id.equals(ReasonTracking.ReasonTrackingKey.PINNED_1.rawValue, ignoreCase = true) }
            val pinned2 = list.firstOrNull { it.id.equals(ReasonTracking.ReasonTrackingKey.PINNED_2.rawValue, ignoreCase = true) }
            val pinned3 = list.firstOrNull { it.id.equals(ReasonTracking.ReasonTrackingKey.PINNED_3.rawValue, ignoreCase = true) }

            list.shuffle()

            // Children lists are shuffled and pinned the same way, recursively and in place.
            list.forEach {
                if (it.children.isNotEmpty()) {
                    sortReasons(it.children)
                }
            }

            // Removing and then appending moves each pinned reason to the end in key order 1, 2,
            // 3; for example, shuffled [P2, B, A, P1] becomes [B, A, P1, P2].
            if (pinned1 != null) {
                list.remove(pinned1)
                list.add(pinned1)
            }

            if (pinned2 != null) {
                list.remove(pinned2)
                list.add(pinned2)
            }

            if (pinned3 != null) {
                list.remove(pinned3)
                list.add(pinned3)
            }

            // Returns the same list instance it was given, so callers may ignore the result.
            return list
        }

        private fun SkipOrderPresenter.findReasonById(reasonId: String?): SkipReason? = findReasonById(reasonId, this.reasons)

        /**
         * Depth-first search that checks each reason before its children, so the first match in
         * list order wins; a null list gives null.
         */
        private fun findReasonById(reasonId: String?, reasons: List<SkipReason>?): SkipReason? {
            if (reasons == null) {
                return null
            }

            for (reason in reasons) {
                val foundReason = if (reason.id == reasonId) {
                    reason
                } else {
                    if (reason.children.isNotEmpty()) findReasonById(reasonId, reason.children) else null
                }

                if (foundReason != null) {
                    return foundReason
                }
            }

            return null
        }
    }

    override fun skipOrder(reasonId: String?, comment: String) {
        // A reasonId of "-1" sends nothing.
        if (reasonId == "-1") return

        // Without an order number the skip is not sent: the error is shown, and only the comment
        // is kept as a pending skip with no reason.
        if (orderNumber == null) {
            state.isLoading = true
            view?.showError()
            skipResultHolder.store.pendingSkip = PendingSkip(null, comment)
            return
        }

        launch {
            // Re-read inside the coroutine; if it became null in the meantime, the launch ends
            // silently.
            val orderNumber = this@SkipOrderPresenter.orderNumber ?: return@launch
            val reason: EventReason? = this@SkipOrderPresenter.findReasonById(reasonId)?.toEventReason()
            // An empty comment is sent as null, while the pending skips below store the comment as
            // given.
            val nonEmptyComment: String? = comment.takeIf { it.isNotEmpty() }
            skipOrderInteractor.skip(orderNumber, reason, nonEmptyComment)
                .onStart {
                    view?.showSkipProgress()
                }
                .catch {
                    // If no view is attached, the catch ends here and no pending skip is stored.
                    val view = this@SkipOrderPresenter.view ?: return@catch

                    // On failure the comment is kept as a pending skip without its reason.
                    if (comment != null) {
                        skipResultHolder.store.pendingSkip = PendingSkip(null, comment)
                    }

                    view.showSkipError()
                    view.hideError()
                    view.hideSkipProgress()
                }
                .collect {
                    // Runs for each value the skip flow emits.
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "SkipSurvey",
                                "orderNumber" to orderNumber,
                            ),
                            "User completes the Skip Reason Survey and Skips order",
                            "skip_reasons_complete",
                        ),
                    )

                    val skipReason: EventReason? = this@SkipOrderPresenter.findReasonById(reasonId)?.toEventReason()
                    // Unlike the no-order-number and failure paths, the success path stores the
                    // resolved reason together with the comment.
                    skipResultHolder.store.pendingSkip = PendingSkip(skipReason, comment)

                    // Marks the order as "upcoming" through the updater once the skip has
                    // succeeded.
                    orderUpdater.update(orderNumber, "upcoming")

                    view?.hideSkipProgress()

                    state.isLoading = true
                    view?.onSkipSuccess()
                }
        }
    }

    override fun onSurveyClose() {
        val selectedReason = this.selectedReason
        // With no reason chosen, this closes the survey itself, and the close event is tracked
        // only if the order number is known.
        if (selectedReason == null) {
            orderNumber?.let {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "SkipSurvey",
                            "orderNumber" to it,
                        ),
                        "User closes the Skip Reason Survey without finishing it",
                        "skip_reasons_close",
                    ),
                )
            }

            state.isLoading = false
        } else {
            // With a reason chosen, closing acts as a step back.
            Analytics.track(SkipSurveyEvents.SURVEY_CLOSED)

            // Moves to the top-level reason whose subtree holds the selection, or to null if the
            // selection is itself top-level; for example, selecting A1 under A leads back to A and
            // its children, while selecting A leads back to the full list.
            this.selectedReason = reasons?.firstOrNull { findReasonById(selectedReason.id, it.children) != null }

            view?.apply {
                clearSelection()
                hideError()

                showReasonsStep()
                // Shows the new level's children, or the whole list when back at the top.
                showReasons(toUiModels(this@SkipOrderPresenter.selectedReason?.children ?: reasons))

                setSelectedReason(this@SkipOrderPresenter.selectedReason?.name)
                // Submit stays disabled at the top level, where nothing is selected.
                setSubmitDisabled(this@SkipOrderPresenter.selectedReason == null)
            }
        }
    }

    override fun onScreenShown() {
        if (surveyIntroShown) {
            return
        }

        Analytics.track(SkipSurveyEvents.SURVEY_INTRO_SHOWN)
        surveyIntroShown = true
    }

    /**
     * Accepts null, which puts skipOrder on its error path.
     */
    override fun setOrderNumber(orderNumber: String?) {
        this.orderNumber = orderNumber
    }

    override fun getReasons() {
        Analytics.track(SkipSurveyEvents.REASONS_REQUESTED)

        launch {
            reasonRepository
                .getEventReasons(EventType.SKIP_ORDER)
                .onStart {
                    view?.showProgress()
                }
                .catch {
                    view?.hideProgress()
                    state.isLoading = true
                    view?.showError()
                }
                .collect {
                    // Each position is the reason's index in repository order, taken before
                    // shuffling, so the UI models keep that index.
                    val skipReasons = it.mapIndexed { position, dto -> dto.toSkipReason(position) }

                    reasons = skipReasons.toMutableList()
                    // Sorting works in place on the stored list, so the result is not reassigned.
                    sortReasons(reasons)

                    view?.apply {
                        // Each emitted list resets the shown selection, though selectedReason
                        // itself is not cleared.
                        setSelectedReason(null)

                        hideProgress()
                        hideError()

                        showReasons(toUiModels(reasons))
                    }
                }
        }
    }

    override fun onReasonSelected(reasonId: String?) {
        // A reason with children opens its sub-list instead of becoming the final choice; this
        // check runs before the "-1" test.
        if (!(this.findReasonById(reasonId)?.children).isNullOrEmpty()) {
            launch {
                selectedReason = this@SkipOrderPresenter.findReasonById(reasonId)

                // The 400 ms pause comes before the list is swapped to the children.
                delay(400)

                view?.apply {
                    showReasons(toUiModels(this@SkipOrderPresenter.selectedReason?.children))

                    setSelectedReason(this@SkipOrderPresenter.selectedReason?.name)
                    setSubmitDisabled(this@SkipOrderPresenter.selectedReason == null)
                }
            }

            return
        }

        if (reasonId == "-1") {
            return
        }

        launch {
            // The pending skip is read from lastSkipResultHolder before the delay, and its comment
            // (or null) fills the comment field afterwards.
            val pendingSkip = lastSkipResultHolder.store.pendingSkip

            selectedReason = this@SkipOrderPresenter.findReasonById(reasonId)

            delay(400)

            view?.setComment(pendingSkip?.comment)
        }
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // The comment field keeps the keyboard while it has the focus; nothing else changes.
    }
}
