package com.galdario.presentation.feature.reactivation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdario.presentation.feature.accountReactivation.AccountReactivationActivity
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.reactivationVoucherActivated.ReactivationVoucherActivatedRouter
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem

/**
 * Navigation of the reactivation screens: leaving goes back (or closes the activity at its first
 * screen), reactivating opens the account reactivation with the voucher.
 */
class ReactivationNavigator(private val fragment: Fragment) :
    ReactivationViewContract, ReactivationVoucherActivatedRouter {

    override fun onOriginSelected(origin: AccountReactivationViewOrigin) = close()

    override fun open(item: WebViewItem) {
        fragment.startActivity(WebViewActivity.IntentFactory.createIntent(fragment.requireActivity(), item))
    }

    override fun onReactivationStarted(voucher: String?) {
        val origin = fragment.arguments?.let { ReactivationFragmentArgs.fromBundle(it).origin }
            ?: AccountReactivationViewOrigin.ACCOUNT
        fragment.startActivity(
            AccountReactivationActivity.createIntent(fragment.requireActivity(), origin, voucher)
        )
    }

    override fun close() {
        if (!fragment.findNavController().popBackStack()) fragment.requireActivity().finish()
    }
}
