/*
 * Shows the details of one add-on taken from the navigation arguments. The presenter, its
 * navigator and its logger are built by hand in onAttach, so they exist before the view is
 * created. onViewCreated then wires the two buttons, queues the image load, fills the title and
 * subtitle, and only after that starts the presenter. The presenter controls the extra button
 * through showButton.
 */
package com.galdario.presentation.feature.legacyAddOnDetails

import domain.AddOnDetailsInteractor
import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.LegacyFragmentAddonDetailsBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.fragmentComponent
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import di.FragmentComponentImpl
import image.ImageLoadRequest as ImageRequest
import imagetarget.ImageViewTarget
import legacyaddondetails.LegacyAddOnDetailsArgs
import legacyaddondetails.LegacyAddOnDetailsContract
import legacyaddondetails.LegacyAddOnDetailsNavigator
import legacyaddondetails.LegacyAddOnDetailsPresenter
import legacyaddondetails.LegacyAddOnDetailsView
import ui.setVisibility

class LegacyAddOnDetailsFragment : BaseFragment<LegacyAddOnDetailsView, LegacyAddOnDetailsContract>(
    R.layout.legacy_fragment_addon_details
), LegacyAddOnDetailsView {

    private val binding by viewBinding(LegacyFragmentAddonDetailsBinding::bind)
    private val navArgs by navArgs<LegacyAddOnDetailsArgs>()

    /**
     * Read lazily from the navigation arguments on first use, which is in onViewCreated, and then
     * cached for the life of the fragment.
     */
    private val addOn by lazy {
        navArgs.addOn
    }

    private val viewOrigin by lazy {
        navArgs.viewOrigin
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = fragmentComponent() as FragmentComponentImpl
        // Assigned in onAttach so that the presenter is ready before onViewCreated calls into it;
        // apply sets the navigator and the logger before any presenter method runs.
        presenter = LegacyAddOnDetailsPresenter(
            AddOnDetailsInteractor(
                component.appComponent.addOnRepository()
            )
        ).apply {
            navigator = LegacyAddOnDetailsNavigator(
                component.activityProvider.get()
            )
            logger = component.logger()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton.setOnClickListener {
                presenter.close()
            }
            button.setOnClickListener {
                presenter.back()
            }
            // Without an image source the loader is handed an error instead
            val request = ImageRequest(
                image.context,
                addOn.imageUrl ?: NullPointerException("Image loading request cannot be null"),
                ImageViewTarget(image),
                emptyList(),
                null,
                image.context.getDrawable(2131231069)
            )
            ImageLoaderSingleton.get().enqueue(request)
            title.text = addOn.title
            subtitle.text = addOn.subtitle
        }
        // Runs after the views are filled and the click listeners are set, so a showButton call
        // made during initialization finds the binding ready.
        presenter.initialize(addOn, viewOrigin)
    }

    /**
     * Sets the text even when the button is hidden, so a later call that only changes visibility
     * still shows the current title.
     */
    override fun showButton(buttonTitle: SpannedString, visible: Boolean) {
        binding.button.setVisibility(visible)
        binding.button.text = buttonTitle
    }
}
