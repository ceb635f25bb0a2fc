/*
 * Screen where the user enters a free-text comment for an already chosen deactivation reason and
 * then confirms a pause or a deletion. onAttach builds the presenter by hand from the DI
 * components, setting its interactor, router and analytics before any view exists. onViewCreated
 * then fills the texts according to the activity's start destination and attaches the click
 * handlers and a text watcher. While loading, an overlay is shown and both action buttons are
 * disabled. Confirming the dialog hands the reason id and the trimmed comment to the presenter.
 */
package com.galdario.presentation.feature.deactivationComments

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment2
import com.galdario.R
import com.galdario.databinding.FragmentDeactivationCommentsBinding
import com.galdario.domain.user.StopMembershipInteractor
import com.galdario.presentation.feature.deactivation.DeactivationStartDestination
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.showConfirmationDialog
import comments.CommentTextWatcher
import comments.DeactivationCommentsFragmentArgs
import comments.DeactivationCommentsPresenterContract
import comments.DeactivationCommentsRouter
import comments.DeactivationCommentsView
import deactivation.DeactivationStartProvider
import di.FragmentComponentImpl
import uihelpers.ViewVisibility

class DeactivationCommentsFragment : BaseFragment2<DeactivationCommentsView, DeactivationCommentsPresenterContract>(
    layoutResId = R.layout.fragment_deactivation_comments
), DeactivationCommentsView {

    private val binding by viewBinding(FragmentDeactivationCommentsBinding::bind)

    private val args by navArgs<DeactivationCommentsFragmentArgs>()

    /**
     * Both values are read from the navigation arguments on first access: the title when the view
     * is created, the id only when the dialog is confirmed.
     */
    private val selectedReasonId: Int by lazy { args.reasonId }
    private val selectedReasonTitle: String by lazy { args.reasonTitle }

    private var textWatcher: CommentTextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if appComponent() returns any other component type.
        // The application component is taken from it, so both providers come from the same graph.
        val fragmentAppComponent = (appComponent() as FragmentComponentImpl)
        val applicationComponent = fragmentAppComponent.applicationComponent

        presenter = DeactivationCommentsPresenter(
            interactor = StopMembershipInteractor(
                di.AppComponentImpl.userDataRepository(applicationComponent),
                applicationComponent.subscriptionRepository.get(),
                scheduler.Scheduler(Dispatchers.IO)
            )
        ).apply {
            // Router and analytics are set on the presenter right after construction, so they are
            // in place before onViewCreated can trigger any click.
            router = DeactivationCommentsRouter(
                fragmentAppComponent.activityProvider.get(),
                fragmentAppComponent.fragmentProvider.get(),
                applicationComponent.navigator(),
                applicationComponent.userSession(),
                applicationComponent.trackingService
            )
            analytics = fragmentAppComponent.analytics
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            titleText.text = getString(R.string.ms_deactivation_comments_subtitle, selectedReasonTitle)
            // The label falls back to the pause action unless the activity is a
            // DeactivationStartProvider that reports DELETE. For example, a host activity without
            // that interface gets the pause text.
            val deactivationButtonTitle = when ((activity as? DeactivationStartProvider)?.startDestination()) {
                DeactivationStartDestination.DELETE -> resources.getString(R.string.ms_delete_account_action)
                else -> resources.getString(R.string.ms_alert_pause_action)
            }
            // The cancelButton carries the deactivation label and opens the confirmation dialog,
            // while continueButton goes to presenter.onContinueClicked.
            cancelButton.text = deactivationButtonTitle
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            continueButton.setOnClickListener { presenter.onContinueClicked() }

            cancelButton.setOnClickListener { showCancelConfirmationDialog() }

            // Removes the watcher stored from an earlier onViewCreated before a new one replaces
            // it in textWatcher.
            commentDescriptionText.removeTextChangedListener(textWatcher)
            // The counter starts at 0. The watcher is given the binding, since this inside
            // with(binding) refers to it.
            countText.text = binding.root.context.getString(R.string.ms_review_amount_of_characters, 0)
            textWatcher = CommentTextWatcher(this).also {
                commentDescriptionText.addTextChangedListener(it)
            }
        }
    }

    override fun showLoading() {
        ViewVisibility.show(binding.overlay)
        // Both buttons stay disabled until hideLoading, so no second cancel or continue can start
        // while a request runs.
        binding.cancelButton.isEnabled = false
        binding.continueButton.isEnabled = false
    }

    override fun hideLoading() {
        ViewVisibility.hide(binding.overlay)
        // Both buttons are set back to enabled whatever state they had before showLoading.
        binding.cancelButton.isEnabled = true
        binding.continueButton.isEnabled = true
    }

    private fun showCancelConfirmationDialog() {
        ViewVisibility.hideKeyboard(binding.commentDescriptionText)

        // The same DELETE check as the button label chooses the dialog texts, so the label and the
        // dialog always match.
        val (title, description) = when ((activity as? DeactivationStartProvider)?.startDestination()) {
            DeactivationStartDestination.DELETE -> Pair(
                R.string.ms_cancel_deletion_title,
                R.string.ms_cancel_deletion_subtitle
            )
            else -> Pair(
                R.string.ms_cancel_pause_title,
                R.string.ms_cancel_pause_description
            )
        }

        // On confirm, null text becomes "" and surrounding whitespace is trimmed, so "  too pricey
        // \n" is sent as "too pricey". Declining runs no action.
        showConfirmationDialog(
            title,
            description,
            R.string.ms_cancel_confirm_action,
            R.string.ms_cancel_decline_action,
            confirmAction = {
                presenter.onCancelConfirmed(
                    reasonId = selectedReasonId,
                    comment = (binding.commentDescriptionText.text ?: "").toString().trim()
                )
            },
            declineAction = {}
        )
    }
}
