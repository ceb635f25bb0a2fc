/*
 * Shows the referral FAQ as a dialog. Depending on the isReferrer navigation argument it picks the
 * referrer or the referred description, then renders that text as HTML. The presenter is built in
 * onAttach with its use case and router, so it already exists when onViewCreated connects the back
 * button to it.
 */
package com.galdario.presentation.feature.referralFAQ

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentReferralFaqBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import di.AppComponentImpl
import referralfaq.ReferralFAQContract
import referralfaq.ReferralFAQFragmentArgs
import referralfaq.ReferralFAQPresenter
import referralfaq.ReferralFAQUseCase
import ui.DialogFactory
import ui.gone

class ReferralFAQFragment : BaseFragment<Any, ReferralFAQContract>(R.layout.fragment_referral_faq) {

    private val binding by viewBinding(FragmentReferralFaqBinding::bind)
    private val args by navArgs<ReferralFAQFragmentArgs>()

    /**
     * The dialog window comes from DialogFactory rather than the default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DialogFactory.createDialog(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the component is not an AppComponentImpl.
        val appComponent = appComponent() as AppComponentImpl
        presenter = ReferralFAQPresenter().apply {
            useCase = ReferralFAQUseCase(appComponent.repositoryProvider.get())
            router = appComponent.router
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            networkError.gone()
            // Because of the safe call, a back tap does nothing while presenter is null.
            toolbar.setNavigationOnClickListener { presenter?.onBackButtonClicked() }

            val referralFAQDescription = getString(
                if (args.isReferrer) {
                    R.string.referral_faq_description_referrer
                } else {
                    R.string.referral_faq_description_referred
                },
            )

            // Unescapes backslash-quote to a plain quote and "%%" to "%" before parsing, so "50%%"
            // is shown as "50%". Flag 0 is the legacy HTML mode.
            description.text = Html.fromHtml(
                referralFAQDescription
                    .replace("\\'", "\'")
                    .replace("%%", "%"),
                0,
            )
        }
    }
}
