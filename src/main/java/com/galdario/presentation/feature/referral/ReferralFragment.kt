/*
 * Shows the user's referral screen: the invite title, description and call-to-action, the list of
 * sent invites, and skeleton, overlay and error states while data loads. onAttach builds the
 * presenter by hand from the fragment and app components, so it is ready before onViewCreated
 * wires click, retry, swipe and deep-link handlers to it. The presenter then drives the screen
 * back through the ReferralView overrides, such as showReferralState, showReferrals, the skeleton
 * and overlay toggles, dialogs, toasts and the badge count. Row deletes and resends always go
 * through a confirmation dialog before reaching the presenter.
 */
package com.galdario.presentation.feature.referral

import dagger.internal.Preconditions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.domain.user.CancelReferralInteractor
import com.galdario.domain.user.CreateReferralLinkInteractor
import com.galdario.domain.user.GetReferralsInteractor
import com.galdario.domain.user.ResendReferralEmailInteractor
import com.galdario.domain.user.entity.ReferralState
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.createAlertDialog
import com.galdario.presentation.util.extension.findNavController
import com.galdario.presentation.util.extension.fragmentComponent
import referralscreen.ReferralNavigator
import referralscreen.ReferralPresenterApi
import referralscreen.ReferralSwipeHelper
import referralscreen.ReferralView
import referrallist.ReferralsAdapter
import referralitem.ReferralItem
import referralmapper.ReferralMapper
import di.AppComponentImpl
import di.FragmentComponentImpl
import s4.FragmentReferralBinding
import uihelpers.ViewVisibility
import uihelpers.getParcelableCompat
import uihelpers.showMessage
import uihelpers.showToast
import iodispatcher.BackgroundScheduler
import base.BaseFragment

class ReferralFragment : BaseFragment<ReferralView, ReferralPresenterApi>(R.layout.referral), ReferralView {

    private val binding by viewBinding(FragmentReferralBinding::bind)

    /**
     * Nullable because it is only created in onViewCreated; the safe calls in the skeleton methods
     * make them skip the list placeholder if no view exists yet.
     */
    private var invitesSkeleton: SkeletonRecyclerView? = null

    /**
     * Set in onViewCreated; calling showReferrals before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var referralsAdapter: ReferralsAdapter

    private lateinit var swipeHelper: ReferralSwipeHelper

    /**
     * Each of the four referral interactors gets the same API client, the current API config and
     * the shared background dispatcher. The upcoming-weeks interactor comes ready-made from the
     * fragment component.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assemble the presenter and its dependencies from the fragment's component
        val component = fragmentComponent() as FragmentComponentImpl
        val appComponent = component.appComponent
        val dispatcher = BackgroundScheduler.scheduler
        // Throws at attach time if the scheduler is null, instead of failing later inside an
        // interactor.
        Preconditions.checkNotNullFromProvides(dispatcher)
        val createReferralLinkInteractor = CreateReferralLinkInteractor(
            AppComponentImpl.apiClient(appComponent),
            appComponent.apiConfigProvider.get(),
            dispatcher
        )
        Preconditions.checkNotNullFromProvides(dispatcher)
        val cancelReferralInteractor = CancelReferralInteractor(
            AppComponentImpl.apiClient(appComponent),
            appComponent.apiConfigProvider.get(),
            dispatcher
        )
        val getReferralsInteractor = GetReferralsInteractor(
            AppComponentImpl.apiClient(appComponent),
            appComponent.apiConfigProvider.get(),
            dispatcher
        )
        val getUpcomingWeeksInteractor = component.getUpcomingWeeksInteractor()
        val resendReferralEmailInteractor = ResendReferralEmailInteractor(
            AppComponentImpl.apiClient(appComponent),
            appComponent.apiConfigProvider.get(),
            dispatcher
        )
        val referralPresenter = ReferralPresenter(
            createReferralLinkInteractor,
            cancelReferralInteractor,
            getReferralsInteractor,
            getUpcomingWeeksInteractor,
            resendReferralEmailInteractor,
            ReferralMapper()
        )
        // Navigator and tracker are properties, not constructor arguments, so they must be
        // assigned here before the presenter can navigate or track.
        referralPresenter.navigator = ReferralNavigator(
            component.activityProvider.get(),
            component.fragmentProvider.get()
        )
        referralPresenter.tracker = component.tracker()
        presenter = referralPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is handed the confirmation dialog, not a delete call, so a delete from a row
        // always asks first.
        referralsAdapter = ReferralsAdapter(::showDeleteConfirmationDialog)
        swipeHelper = ReferralSwipeHelper(
            fragment = this,
            recyclerView = binding.invitesRecyclerView
        )
        with(binding.invitesRecyclerView) {
            adapter = referralsAdapter
            // Swipe gestures only reach swipeHelper once ItemTouchHelper is attached to this same
            // list.
            ItemTouchHelper(swipeHelper).attachToRecyclerView(this)
            // Keeps the skeleton built from the item_referral row layout so showSkeleton and
            // hideSkeleton can toggle it later.
            invitesSkeleton = applySkeleton(R.layout.item_referral).apply {
                maskCornerRadius = this@ReferralFragment.resources.getDimension(R.dimen.item_space_half)
                c(ResourcesCompat.getColor(this@ReferralFragment.resources, R.color.activeColor, activity?.theme))
            }
        }

        ViewVisibility.applyInsetsPadding(binding.networkError)
        binding.ctaButton.setOnClickListener {
            presenter.onCtaClicked()
        }
        binding.networkError.setOnRetryClickListener {
            // The error view is hidden before reloading, so a failed retry can show it again.
            binding.networkError.hide()
            presenter.loadReferral()
        }

        // clear deep link uri after redirect
        val deepLinkString = arguments?.getParcelableCompat<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString
        // A deep-link intent in the arguments means the screen was opened from a link. Clearing
        // the arguments stops a later view re-creation from seeing the link and raising the alert
        // again. Opened from a link gives true; opened normally gives false.
        val showInviteResultAlert = if (deepLinkString != null) {
            arguments?.clear()
            true
        } else {
            false
        }
        presenter.setShowInviteResult(showInviteResultAlert)
        // Another destination can write true under this key to turn the alert off. The observer is
        // tied to viewLifecycleOwner, and if there is no nav controller or back stack entry,
        // nothing is observed.
        findNavController()
            ?.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("referral_invite_result_key")
            ?.observe(viewLifecycleOwner) { hasResult ->
                if (hasResult) {
                    presenter.setShowInviteResult(false)
                }
            }
    }

    override fun showReferrals(referrals: List<ReferralItem>) {
        // An empty list hides the title and clears the adapter.
        if (referrals.isNotEmpty()) {
            ViewVisibility.show(binding.referralInvitesTitleLayout)
            referralsAdapter.submitList(referrals)
        } else {
            ViewVisibility.hide(binding.referralInvitesTitleLayout)
            referralsAdapter.submitList(referrals)
        }
    }

    override fun showReferralState(referralState: ReferralState, referralCount: Int?) {
        // Each branch sets the title and CTA text as side effects and yields the description
        // string used below.
        val description = when (referralState) {
            ReferralState.INVITE -> {
                binding.title.text = getString(R.string.referral_title_no_invites)
                binding.ctaButton.setLoadingButtonText(getString(R.string.referral_cta_invites))
                getString(R.string.referral_description_invite)
            }
            ReferralState.MAXIMUM_REACHED -> {
                binding.title.text = getString(R.string.referral_title_maximum_reached)
                binding.ctaButton.setLoadingButtonText(getString(R.string.referral_cta_maximum))
                getString(R.string.referral_description_link)
            }
            ReferralState.INVITE_WITH_REWARDS -> {
                binding.title.text = getString(R.string.referral_title_rewards_no_invites)
                binding.ctaButton.setLoadingButtonText(getString(R.string.referral_cta_invites))
                getString(R.string.referral_description_invite_rewards)
            }
            ReferralState.ORDER_NEEDED_WITH_REWARDS -> {
                // A null count becomes 0, and the same number picks the plural form and fills the
                // format argument. For example, a count of 3 gives quantity 3 with "3" in the
                // text.
                val referrals = referralCount ?: 0
                binding.title.text = resources.getQuantityString(
                    R.plurals.referral_title_rewards_next_order,
                    referrals,
                    referrals
                )
                binding.ctaButton.setLoadingButtonText(getString(R.string.referral_cta_maximum))
                resources.getQuantityString(
                    R.plurals.referral_description_link_next_order,
                    referrals,
                    referrals
                )
            }
            ReferralState.ORDER_NEEDED -> {
                val referrals = referralCount ?: 0
                binding.title.text = resources.getQuantityString(
                    R.plurals.referral_title_maximum_reached,
                    referrals,
                    referrals
                )
                binding.ctaButton.setLoadingButtonText(getString(R.string.referral_cta_maximum))
                resources.getQuantityString(
                    R.plurals.referral_description_link_next_order,
                    referrals,
                    referrals
                )
            }
        }
        // The link label is appended after the description with one space, and only that label
        // gets the clickable span.
        val inviteCode = getString(R.string.referral_invite_link)
        val descriptionText = "$description $inviteCode"
        val linkText = SpannableString(descriptionText)
        // indexOf finds the first match of the label. For description "Share" and label "link",
        // the text "Share link" gives start 6 and end 6 + 4 = 10.
        val descriptionStart = linkText.indexOf(inviteCode)
        val descriptionEnd = linkText.indexOf(inviteCode) + inviteCode.length
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the label does not become part
        // of the link.
        linkText.setSpan(inviteLinkSpan, descriptionStart, descriptionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        with(binding.description) {
            // A ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
            // highlight hides the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = linkText
        }
    }

    override fun showResendPromptDialog(referralId: Int, success: Boolean) {
        val title = R.string.resend_referral_prompt_title
        // Only the message depends on success; the positive button resends in both cases.
        val message = if (success) {
            R.string.resend_referral_successful
        } else {
            R.string.resend_referral_failed
        }
        // If the fragment is detached there is no context, so no dialog is shown.
        context?.let {
            createAlertDialog(message, title)
                .setPositiveButton(R.string.resend_referral_confirm) { _, _ ->
                    presenter.onResendClicked(referralId)
                }
                .setNegativeButton(R.string.resend_referral_negative) { _, _ -> }
                .show()
        }
    }

    /**
     * hideSkeleton undoes these steps one for one, including the background colours, so a change
     * to one method needs the matching change in the other.
     */
    override fun showSkeleton() {
        ViewVisibility.hide(binding.title)
        ViewVisibility.hide(binding.description)
        ViewVisibility.hide(binding.ctaButton)
        binding.skeletonButton.c()
        ViewVisibility.show(binding.skeletonButton)
        binding.skeletonTitle.c()
        ViewVisibility.show(binding.skeletonCtaReferralLayout)
        binding.skeletonCtaReferralLayout.c()
        // Swaps the list areas to the detail background while placeholders show.
        binding.referralInvitesTitleLayout.setBackgroundResource(R.color.detailBackground)
        binding.invitesRecyclerView.setBackgroundResource(R.color.detailBackground)
        binding.skeletonDescription.c()
        invitesSkeleton?.e()
    }

    override fun hideSkeleton() {
        ViewVisibility.show(binding.title)
        ViewVisibility.show(binding.description)
        ViewVisibility.show(binding.ctaButton)
        binding.skeletonButton.b()
        ViewVisibility.hide(binding.skeletonButton)
        binding.skeletonTitle.b()
        ViewVisibility.hide(binding.skeletonCtaReferralLayout)
        binding.skeletonCtaReferralLayout.b()
        // Restores the normal background that showSkeleton replaced.
        binding.referralInvitesTitleLayout.setBackgroundResource(R.color.backgroundColor)
        binding.invitesRecyclerView.setBackgroundResource(R.color.backgroundColor)
        binding.skeletonDescription.b()
        // The list skeleton is only touched when it exists and a() returns true.
        if (invitesSkeleton?.a() == true) {
            invitesSkeleton?.d()
        }
    }

    override fun showContent() {
        ViewVisibility.show(binding.referralContainer)
        binding.networkError.show()
    }

    override fun hideContent() {
        ViewVisibility.hide(binding.referralContainer)
        binding.networkError.hide()
    }

    override fun showOverlay() {
        ViewVisibility.show(binding.overlay)
        binding.ctaButton.startLoading()
    }

    override fun hideOverlayAndStopLoading() {
        ViewVisibility.hide(binding.overlay)
        binding.ctaButton.stopLoading()
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic error text.
        requireActivity().showMessage(message ?: getString(R.string.generic_error))
    }

    override fun updateInvitesBadge(invitesCount: Int) {
        (requireActivity() as? MainActivity)?.binding?.bottomNavigation?.run {
            getOrCreateBadge(R.id.referralsFragment).apply {
                // The badge shows the count and is hidden for zero or negative values. For
                // example, 2 shows "2" and 0 hides it.
                number = invitesCount
                isVisible = invitesCount > 0
            }
        }
    }

    override fun copyLinkToClipboard(link: String) {
        // The same string serves as the clip label and the toast text.
        val clipboardLabel = getString(R.string.referral_link_copied)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager
        // Replaces whatever is currently on the system clipboard with the plain-text link.
        clipboard.setPrimaryClip(ClipData.newPlainText(clipboardLabel, link))
        requireActivity().showToast(R.string.referral_link_copied)
    }

    override fun showResendFailedToast() {
        requireActivity().showToast(R.string.failed_resend_referral)
    }

    override fun showCancelFailedToast() {
        requireActivity().showToast(R.string.failed_cancel_referral)
    }

    /**
     * Deletion only reaches the presenter through the positive button; the negative button just
     * closes the dialog.
     */
    private fun showDeleteConfirmationDialog(referralId: Int) {
        val title = R.string.delete_referral_prompt_title
        val message = R.string.delete_referral_prompt_message
        context?.let {
            createAlertDialog(message, title)
                .setPositiveButton(R.string.delete_referral_confirm) { _, _ ->
                    presenter.onDeleteClicked(referralId)
                }
                .setNegativeButton(R.string.delete_referral_negative) { _, _ -> }
                .show()
        }
    }

    /**
     * Created with the fragment, but presenter is only read when the span is clicked, which is
     * after onAttach has set it.
     */
    private val inviteLinkSpan = object : ClickableSpan() {

        override fun onClick(textView: View) {
            presenter.onInviteLinkClicked()
        }

        // Keeps the default link styling, then makes the label bold without an underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
        }
    }
}
