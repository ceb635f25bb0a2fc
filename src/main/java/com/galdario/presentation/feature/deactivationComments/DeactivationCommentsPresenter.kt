/*
 * Drives the last step of cancelling a membership. On confirmation it tracks a start event, asks
 * the interactor to stop the membership with the chosen sub-reason and optional comment, and shows
 * the flow's progress, failure or result on the view. Every exit goes through navigator.close,
 * whose two flags say whether a result is returned and whether to go home; only a successful stop
 * sets both.
 */
package com.galdario.presentation.feature.deactivationComments

import analytics.AnalyticsEvent
import com.galdario.domain.user.StopMembershipInteractor
import com.galdario.presentation.feature.core.BasePresenter
import commentscontract.DeactivationCommentsActions
import commentscontract.DeactivationCommentsNavigator
import comments.DeactivationCommentsView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import analytics.Analytics

class DeactivationCommentsPresenter(
  private val interactor: StopMembershipInteractor
) : BasePresenter<DeactivationCommentsView, DeactivationCommentsNavigator>(),
  DeactivationCommentsActions {

  var analytics: tracking.AnalyticsTracker? = null

  override fun onCancelConfirmed(idSubReason: Int, comment: String) {
    launch {
      Analytics.track(AnalyticsEvent.CANCELLATION_REQUEST_STARTED)
      // An empty comment is sent as no comment at all
      interactor.stopMembership(idSubReason, comment.ifEmpty { null })
        .onStart { view?.showProgress() }
        .catch {
          // A thrown error ends the flow without reaching collect, so progress must also be hidden
          // here.
          view?.hideProgress()
          view?.showError()
        }
        .collect {
          view?.hideProgress()
          // A response that arrives but reports failure shows the same error as a thrown one, and
          // the screen stays open.
          if (it.success) {
            Analytics.track(AnalyticsEvent.CANCELLATION_REQUEST_FINISHED)
            navigator.close(returnResult = true, navigateToHome = true)
          } else {
            view?.showError()
          }
        }
    }
  }

  /**
   * Dismissing is the only exit that returns no result.
   */
  override fun onDialogDismissed() {
    navigator.close(returnResult = false, navigateToHome = false)
  }

  override fun onContinueClicked() {
    navigator.close(returnResult = true, navigateToHome = false)
  }

  override fun onBackClicked() {
    navigator.close(returnResult = true, navigateToHome = false)
  }
}
