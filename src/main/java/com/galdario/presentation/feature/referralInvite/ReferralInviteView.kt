package com.galdario.presentation.feature.referralInvite

import com.galdario.presentation.feature.referralInvite.ReferralInviteFragment.LoadingState

/** The invite screen as its presenter sees it. */
interface ReferralInviteView {

    /** The address already belongs to an invitation or a member. */
    fun showInviteSent(email: String)

    /** Whether the invite button takes taps: a name and a valid address are filled in. */
    fun setSubmitting(enabled: Boolean)

    /** The invitation went out: the form gives way to the success message. */
    fun showInviteForm()

    fun showDefaultError()

    fun showError(error: String?)

    fun showLoading(loadingState: LoadingState)

    fun hideLoading()
}
