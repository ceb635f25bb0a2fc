/*
 * Runs an invite screen where the user either emails an invite to a given name and address or
 * shares a referral link. onAttach builds the presenter with a link interactor, an email
 * interactor, a navigator and dependencies. onViewCreated forwards typed text and button clicks to
 * that presenter. The presenter reports back through the ReferralInviteView overrides below, which
 * switch loading states, show dialogs and swap the input and success containers. When the dialog
 * is dismissed, the presenter's invite result is handed to the previous back stack entry.
 */
package com.galdario.presentation.feature.referralInvite

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import checks.ensureScheduler
import com.galdario.R
import com.galdario.databinding.FragmentReferralInviteBinding
import com.galdario.domain.user.CreateReferralEmailInteractor
import com.galdario.domain.user.CreateReferralLinkInteractor
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.navControllerOrNull
import components.AppComponents
import di.AppComponentImpl
import di.FragmentComponentImpl
import referral.ReferralInviteArgs
import referral.ReferralInviteNavigator
import referral.ReferralInvitePresenterContract
import views.afterTextChanged
import ui.hide
import ui.hideKeyboard
import ui.show
import views.showDialog

class ReferralInviteFragment :
    BaseFragment<ReferralInviteView, ReferralInvitePresenterContract>(R.layout.fragment_referral_invite),
    ReferralInviteView {
    /**
     * Bound from the fragment's view, so it is read only from onViewCreated onward and in the view
     * callbacks the presenter triggers.
     */
    private val binding: FragmentReferralInviteBinding by autoViewBinding(FragmentReferralInviteBinding::bind)
    private val navArgs: ReferralInviteArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter and its dependencies from the injected components
        val fragmentComponent = appComponent() as FragmentComponentImpl
        val component = fragmentComponent.appComponent
        val linkRepository = AppComponentImpl.userRepository(component)
        // The user store is fetched from the provider once for each interactor, here for the link
        // interactor and again below for the email interactor.
        val linkUserStore = component.userStoreProvider.get()
        val scheduler = AppComponents.scheduler
        ensureScheduler(scheduler)
        val createReferralLinkInteractor = CreateReferralLinkInteractor(linkRepository, linkUserStore, scheduler)
        val emailRepository = AppComponentImpl.userRepository(component)
        val emailUserStore = component.userStoreProvider.get()
        ensureScheduler(scheduler)
        val createReferralEmailInteractor = CreateReferralEmailInteractor(emailRepository, emailUserStore, scheduler)
        // The presenter is assigned during attach, so it is already set when onCreateDialog,
        // onViewCreated and onDismiss reach it.
        presenter = ReferralInvitePresenter(
            createReferralLinkInteractor,
            createReferralEmailInteractor,
        ).apply {
            navigator = ReferralInviteNavigator(
                fragmentComponent.activityProvider.get(),
                fragmentComponent.fragmentProvider.get(),
            )
            dependencies = fragmentComponent.dependencies()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Passes the invite sent result back to the previous back stack entry
        val result = presenter.inviteSentResult()
        // The safe calls drop the result without error when there is no nav controller or no
        // previous entry; the string key is the only link to whoever observes that handle.
        navControllerOrNull()?.previousBackStackEntry?.savedStateHandle?.set("referral_invite_result_key", result)
    }

    /**
     * Picks which button shows a spinner in showLoading; both cases also show the shared overlay.
     */
    enum class LoadingState {
        EMAIL,
        LINK,
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation argument only chooses the title: true gives the organization invite title
        // and false the referral invite title.
        val isEmailFirst = navArgs.isEmailFirst
        with(binding) {
            if (isEmailFirst) {
                titleText.setText(R.string.organization_invite_friends)
            } else {
                titleText.setText(R.string.referral_screen_invite_friends_to_organization)
            }

            // Runs before the text listeners are attached, so the presenter is initialized before
            // any setEmail or setName call.
            presenter.initialize()
            inviteEmail.afterTextChanged {
                presenter.setEmail(it.toString())
            }
            inviteName.afterTextChanged {
                presenter.setName(it.toString())
            }

            toolbar.setNavigationOnClickListener { navControllerOrNull()?.popBackStack() }
            shareLinkButton.setOnClickListener {
                presenter.onShareLinkButtonClicked()
            }
            inviteEmailButton.setOnClickListener {
                val name = inviteName.text.toString().trim()
                val email = inviteEmail.text.toString().trim()
                inviteEmail.hideKeyboard()
                presenter.onInviteEmailButtonClicked(email, name)
            }
            // Clears both fields and undoes showInviteForm, bringing the input form back for a new
            // invite.
            inviteAnotherButton.setOnClickListener {
                inviteName.text?.clear()
                inviteEmail.text?.clear()
                inviteInputContainer.show()
                inviteSuccessContainer.hide()
            }
        }
    }

    override fun showInviteSent(email: String) {
        val message = getString(R.string.referral_screen_invite_raf_success_message, email)
        showDialog(message)
    }

    override fun setSubmitting(enabled: Boolean) {
        binding.inviteEmailButton.setActiveButtonEnabled(enabled)
    }

    /**
     * Despite its name, this hides the input form and shows the success container.
     */
    override fun showInviteForm() {
        with(binding) {
            inviteInputContainer.hide()
            inviteSuccessContainer.show()
        }
    }

    override fun showDefaultError() {
        val errorMessage = getString(R.string.error_message)
        showDialog(errorMessage)
    }

    override fun showError(error: String?) {
        // A null message falls back to the same generic text that showDefaultError uses.
        val errorMessage = error ?: getString(R.string.error_message)
        showDialog(errorMessage)
    }

    override fun showLoading(loadingState: LoadingState) {
        with(binding) {
            when (loadingState) {
                LoadingState.EMAIL -> {
                    overlay.show()
                    inviteEmailButton.startLoading()
                }

                LoadingState.LINK -> {
                    overlay.show()
                    shareLinkButton.startLoading()
                }
            }
        }
    }

    /**
     * Stops both buttons whichever one was started, so no record of the current LoadingState is
     * needed.
     */
    override fun hideLoading() {
        with(binding) {
            overlay.hide()
            inviteEmailButton.stopLoading()
            shareLinkButton.stopLoading()
        }
    }
}
