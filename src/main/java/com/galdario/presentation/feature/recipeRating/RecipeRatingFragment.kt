/*
 * Shows a bottom-sheet dialog where the user rates a recipe from an order and picks a reason, with
 * decisions left to RecipeRatingPresenter, which calls back through the RecipeRatingView methods.
 * The presenter is built in onAttach, which runs before onCreateDialog and onViewCreated, and both
 * of those use it. Navigation arguments fill the image, name, description, initial rating and
 * preselected reason. Submit sends the current bar rating with the order number and recipe ID.
 * Back press and toolbar navigation both go to onNextClicked, while discarding goes through a
 * confirmation dialog.
 */
package com.galdario.presentation.feature.recipeRating

import iodispatcher.BackgroundScheduler
import adapter.RatingReasonAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galdario.R
import com.galdario.domain.recipe.RateOrderRecipeInteractor
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.showConfirmation
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import di.AppComponentImpl
import di.RecipeRatingComponent
import extensions.onBackPressed
import ui.show
import image.ImageLoadRequest
import imagetarget.ImageViewTarget
import ratingreasons.RatingReason
import ratingreasons.RatingReasonMapper
import rating.RatingChangeListener
import rating.RecipeRatingArgs
import reciperating.RecipeRatingContract
import reciperating.RecipeRatingView

class RecipeRatingFragment : BaseFragment<RecipeRatingView, RecipeRatingContract>(R.layout.fragment_recipe_rating),
    RecipeRatingView {

    /**
     * Built by RecipeRatingBindingFactory, so a layout missing any required view throws when the
     * binding is created.
     */
    private val binding by viewBinding(RecipeRatingBindingFactory)

    private val navArgs: RecipeRatingArgs by navArgs()

    /**
     * Both adapter callbacks point to the same handler, so the two events are treated alike.
     */
    private val reasonAdapter =
        RatingReasonAdapter(
            ::onReasonClicked,
            ::onReasonClicked
        )

    /**
     * Only forwards the choice; the highlighted row changes when the presenter calls
     * showRatingReason or clearRatingReason.
     */
    private fun onReasonClicked(reason: RatingReason) {
        presenter.selectReason(reason)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = appComponent<RecipeRatingComponent>()
        val applicationComponent = component.applicationComponent

        // The interactor gets the rating, order and recipe repositories plus the background
        // scheduler, and the router is assigned after construction.
        presenter = RecipeRatingPresenter(
            component.reasonRepository(),
            RateOrderRecipeInteractor(
                AppComponentImpl.recipeRatingRepository(applicationComponent),
                applicationComponent.orderRepositoryProvider.get(),
                applicationComponent.recipeRepositoryProvider.get(),
                BackgroundScheduler.scheduler
            ),
            RatingReasonMapper(),
            applicationComponent.resources()
        ).apply {
            router = component.router()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before creating the dialog, because setStyle sets the theme value passed to
        // RecipeRatingDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetTheme)
        return RecipeRatingDialog(requireContext(), theme).also { dialog ->
            dialog.onBackPressed {
                // Back press routes to the same presenter call as the toolbar navigation button.
                presenter.onNextClicked()
                true
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            reasonList.adapter = reasonAdapter
            toolbar.setNavigationOnClickListener { presenter.onNextClicked() }

            submitButton.setOnClickListener {
                // toInt truncates the bar value, so 3.5 stars is sent as 3.
                presenter.submitReview(
                    orderNumber = navArgs.args.orderNumber,
                    recipeRating = ratingBar.rating.toInt(),
                    recipeID = navArgs.args.recipeId
                )
            }

            ratingBar.onRatingBarChangeListener = RatingChangeListener(
                this@RecipeRatingFragment,
                this
            )

            // A missing image is handed to the loader as an error instead of a source
            val imageData: Any = navArgs.args.imageUrl ?: NullPointerException("Image loading request cannot be null")
            ImageLoaderSingleton.get().enqueue(
                ImageLoadRequest(
                    recipeImage.context,
                    imageData,
                    ImageViewTarget(recipeImage),
                    emptyList(),
                    null,
                    null
                )
            )
            recipeName.text = navArgs.args.title
            recipeDescription.text = navArgs.args.subtitle
            // A stored rating of 0.0f or below leaves the bar at its layout default; 4.0f sets
            // four stars.
            if (navArgs.args.rating > 0.0f) {
                ratingBar.rating = navArgs.args.rating
            }

            // The preselected reason goes through the presenter, the same path as a tap.
            presenter.selectReason(navArgs.args.ratingReason)
        }
    }

    override fun showRatingReasons(
        reasons: List<RatingReason>
    ) {
        reasonAdapter.submitList(reasons)
        // Expands after the list is submitted, so the sheet opens fully to show the reasons.
        expandBottomSheet()
    }

    override fun showRatingReason(reason: RatingReason) {
        // Selection is matched by key; notifyDataSetChanged rebinds every row, so the old
        // highlight is cleared too.
        reasonAdapter.selectedItem = reason.key
        reasonAdapter.notifyDataSetChanged()
    }

    override fun clearRatingReason() {
        reasonAdapter.selectedItem = null
        reasonAdapter.notifyDataSetChanged()
    }

    override fun expandBottomSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showSubmitLoading() {
        binding.apply {
            submitButton.startLoading()
        }
    }

    override fun hideSubmitLoading() {
        binding.apply {
            submitButton.stopLoading()
        }
    }

    override fun showDiscardDialog() {
        // Keeping only closes the prompt; discarding forwards to the presenter.
        showConfirmation(
            R.string.rate_discard_title,
            R.string.rate_discard_message,
            R.string.button_keep,
            R.string.button_discard,
            { },
            { presenter.onDiscardConfirmed() }
        )
    }

    override fun showRatingHeader(
        title: String?,
        subtitle: String?
    ) {
        // The header views are made visible before their text is set; a null title or subtitle
        // leaves that view empty.
        binding.ratingTitle.show()
        binding.ratingSubtitle.show()
        binding.ratingTitle.text = title
        binding.ratingSubtitle.text = subtitle
    }

    /**
     * Adds no behavior to BottomSheetDialog.
     */
    class RecipeRatingDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
}
