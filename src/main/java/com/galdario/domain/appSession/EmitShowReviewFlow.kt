/*
 * Emits whether the review prompt should show, and marks it shown when it should.
 */
package com.galdario.domain.appSession

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.emitShowReviewFlow(interactor: GetShowReviewFlowInteractor) {
    val showReview = interactor.repository.shouldShowReview()
    if (showReview) {
        interactor.repository.markReviewShown()
    }
    // The flag emitted is the one read before marking.
    emit(showReview)
}
