/*
 * Collects a name and e-mail for a referral invite, enables submission only for valid input, and
 * creates referral e-mails or share links through two interactors. setName and setEmail push text
 * into two state flows, and initialize combines them into a flag for the view, so initialize must
 * run before typed values reach it. Each button click shows a loading state, hides it on error or
 * result, and then picks a view or navigator action. inviteSent becomes true after a successful
 * e-mail or a returned link.
 */
package com.galdario.presentation.feature.referralInvite

import androidx.core.util.PatternsCompat
import analytics.Analytics
import com.galdario.domain.user.CreateReferralEmailInteractor
import com.galdario.domain.user.CreateReferralLinkInteractor
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.referralInvite.ReferralInviteFragment.LoadingState
import referral.ReferralInviteNavigator
import referral.ReferralInvitePresenterContract
import tracking.TrackingEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ReferralInvitePresenter(
    private val createLinkInteractor: CreateReferralLinkInteractor,
    private val createEmailInteractor: CreateReferralEmailInteractor
) : BasePresenter<ReferralInviteView, ReferralInviteNavigator>(), ReferralInvitePresenterContract {

    override var inviteSent: Boolean = false

    /**
     * Both fields start empty, so the combined check first emits false. StateFlow skips repeated
     * equal values, so setting the same text again causes no new emission.
     */
    private val nameState = MutableStateFlow("")
    private val emailState = MutableStateFlow("")

    override fun initialize() {
        launch {
            // Submission is allowed only for a non-blank name and a valid e-mail address
            combine(emailState, nameState) { email, name ->
                email.trim().isNotEmpty() && name.trim().isNotEmpty() &&
                    PatternsCompat.EMAIL_ADDRESS.matcher(email.trim()).matches()
            }.collect {
                view?.setSubmitting(it)
            }
        }
    }

    override fun setName(name: String) {
        nameState.value = name
    }

    override fun setEmail(email: String) {
        emailState.value = email
    }

    /**
     * The result is checked for success first, then alreadyInvited, and anything else shows the
     * default error. The event is tracked for every emitted result before that branch.
     */
    override fun onInviteEmailButtonClicked(email: String, name: String) {
        launch {
            createEmailInteractor.createReferralEmail(name, email)
                .onStart { view?.showLoading(LoadingState.EMAIL) }
                .catch {
                    view?.hideLoading()
                    view?.showError(it.message)
                }
                .collect {
                    Analytics.track(TrackingEvents.referralInviteCta(it.referralId.toString(), email))
                    view?.hideLoading()
                    if (it.success) {
                        inviteSent = true
                        view?.showInviteForm()
                    } else if (it.alreadyInvited) {
                        view?.showInviteSent(email)
                    } else {
                        view?.showDefaultError()
                    }
                }
        }
    }

    /**
     * The copy event is tracked at click time, before the link request, so it is recorded even
     * when creation fails or returns no link.
     */
    override fun onShareLinkButtonClicked() {
        Analytics.track(TrackingEvents.referralAddressCopied)

        launch {
            createLinkInteractor.createReferralLink()
                .onStart { view?.showLoading(LoadingState.LINK) }
                .catch {
                    view?.hideLoading()
                    view?.showError(it.message)
                }
                .collect {
                    view?.hideLoading()
                    val link = it.link
                    if (link != null) {
                        inviteSent = true
                        // The share is handed to the navigator before the screen closes. A null
                        // link keeps the screen open with the default error instead.
                        navigator().shareReferral(it.shareMessage, link)
                        navigator().close()
                    } else {
                        view?.showDefaultError()
                    }
                }
        }
    }

    override fun onCloseClicked() {
        navigator().close()
    }
}
