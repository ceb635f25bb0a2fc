/*
 * Shows a cancelable rating apology dialog with a help button and a dismiss button. onAttach
 * builds a RatingApologyPresenter from the web repository and the web view factory. It also gives
 * the presenter a navigator made from the fragment and activity providers. onViewCreated then
 * attaches the click listeners. The fragment implements no view contract, so its view type is Any.
 */
package com.galdario.presentation.feature.ratingApology

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.galdario.R
import com.galdario.databinding.FragmentRatingApologyBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.FragmentExtensions
import ratingapology.RatingApologyNavigator
import ratingapology.RatingApologyPresenterContract
import di.FragmentComponent
import clicks.NavigateUpClickListener
import clicks.ToolbarClickListener
import base.BaseFragment

class RatingApologyFragment : BaseFragment<Any, RatingApologyPresenterContract>(R.layout.fragment_rating_apology) {

    private val binding: FragmentRatingApologyBinding by viewBinding(FragmentRatingApologyBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException during attach if the component is not a
        // FragmentComponent.
        val component = FragmentExtensions.appComponent(this) as FragmentComponent
        presenter = RatingApologyPresenter(
            component.webRepository(),
            component.webViewFactory()
        ).apply {
            navigator = RatingApologyNavigator(
                component.fragmentProvider.get(),
                component.activityProvider.get()
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Unlike the variants screen, this dialog is created with cancelable = true.
        return createDialog(
            savedInstanceState,
            cancelable = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.helpButton.setOnClickListener(ToolbarClickListener(this, 15))
        binding.dismissButton.setOnClickListener(NavigateUpClickListener(this, 15))
    }
}
