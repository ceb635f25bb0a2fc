/*
 * Presenter for a screen that confirms resuming a paused membership. loadUserDeliveryInfo collects
 * the user's delivery info, keeps the raw delivery date and shows a formatted model.
 * onConfirmClicked passes that stored date to the resume interactor, so confirming only works once
 * the info flow has emitted. Both flows show a loading or progress indicator when they start. On
 * failure they hide it, show an error and close the router.
 */
package com.galdario.presentation.feature.unpauseConfirmation

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.R
import com.galdario.domain.user.ResumeMembershipInteractor
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin
import contract.UnpauseConfirmationContract
import extensions.formatDate
import formatter.DeliveryInfoFormatter
import membership.MembershipRepository
import uimodel.DeliveryInfoUiModel
import java.time.LocalDate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class UnpauseConfirmationPresenter(
    private val resumeMembershipInteractor: ResumeMembershipInteractor,
    private val userRepository: MembershipRepository,
    private val deliveryInfoFormatter: DeliveryInfoFormatter,
    private val resources: Resources,
) : BasePresenter<UnpauseConfirmationContract.View, UnpauseConfirmationContract.Router>(), UnpauseConfirmationContract.Presenter {

    /**
     * Overwritten on every emission of the delivery info flow. It stays null until the first
     * emission, and onConfirmClicked treats null as a failure.
     */
    private var deliveryDate: LocalDate? = null

    override fun loadUserDeliveryInfo() {
        launch {
            userRepository.observeUserDeliveryInfo()
                .map { DeliveryInfo ->
                    deliveryDate = DeliveryInfo.deliveryDate
                    // The display string uses the country's short date format, while the
                    // unformatted date is kept in deliveryDate for the resume request.
                    val date = DeliveryInfo.deliveryDate.formatDate(country().shortDateFormat)
                    DeliveryInfoUiModel(date, DeliveryInfo.details)
                }
                .onStart {
                    view?.showLoading()
                    view?.hideError()
                }.catch { error ->
                    view?.hideLoading()
                    // An error without a cause shows its own message, or nothing if that message
                    // is null. A wrapped error shows the generic text instead. Both cases close
                    // the screen.
                    if (error.cause == null)
                        error.localizedMessage?.let { view?.showError(message = it) }
                    else
                        view?.showError(message = resources.getString(R.string.pal_someting_went_wrong_text))
                    router().close()
                }.collect {
                    view?.hideLoading()
                    view?.showUserDeliveryInfo(it)
                }
        }
    }

    override fun onDestroy() {
        router().close()
    }

    override fun onConfirmClicked(viewOrigin: UnpauseConfirmationViewOrigin) {

        // Uses the latest date seen by loadUserDeliveryInfo, so a later emission changes which
        // start date is sent.
        deliveryDate?.let { date ->
            launch {

                // The interactor needs to know whether the user arrived
                // from the upcoming section
                val isOpenedFromUpcoming = viewOrigin == UnpauseConfirmationViewOrigin.UPCOMING
                // updateUpcomingOrders is true only for the UPCOMING origin; every other origin
                // sends false.
                resumeMembershipInteractor.resumeMembership(
                    startDeliveryDate = date,
                    updateUpcomingOrders = isOpenedFromUpcoming
                )
                    .onStart {
                        view?.showProgress()
                    }
                    .catch { error ->
                        view?.hideProgress()
                        if (error.cause == null)
                            error.localizedMessage?.let { view?.showError(message = it) }
                        else
                            view?.showError(message = resources.getString(R.string.pal_someting_went_wrong_text))
                        router().close()
                    }
                    .collect { response ->

                        if (response.success) {
                            // A successful response shows the confirmation text and closes the
                            // screen.
                            view?.hideProgress()
                            view?.showMessage(resources.getString(R.string.next_week_unpause_confirm))
                            router().close()
                        } else {
                            // An unsuccessful response only shows the resume error; the router is
                            // not closed here, unlike the thrown-error path.
                            view?.hideProgress()
                            view?.showResumeError()
                        }
                    }
            }
        } ?: kotlin.run {
            // Generic error, as there is no delivery date to unpause with
            view?.showError(message = resources.getString(R.string.pal_someting_went_wrong_text))
            router().close()
        }
    }
}
