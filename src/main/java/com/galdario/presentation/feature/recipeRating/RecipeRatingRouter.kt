package com.galdario.presentation.feature.recipeRating

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galdario.presentation.feature.ratingApology.RatingApologyFragment
import com.galdario.presentation.util.extension.navControllerOrNull
import reciperating.RecipeRatingCloseView

/** The rating screen's way out: it closes itself, and after a low rating opens the apology. */
class RecipeRatingRouter(private val fragment: Fragment) : RecipeRatingCloseView {

    override fun close() {
        if (fragment is DialogFragment && fragment.showsDialog && fragment.dialog != null) {
            fragment.dismissAllowingStateLoss()
        } else {
            if (fragment.navControllerOrNull()?.navigateUp() != true) fragment.requireActivity().finish()
        }
    }

    override fun showReviewThanks() {
        // On the activity's manager: this sheet is closing, and its own manager may be a
        // navigation host's, which keeps its dialogs to itself.
        if (fragment.isAdded) {
            RatingApologyFragment().show(fragment.requireActivity().supportFragmentManager, "rating_apology")
        }
    }
}
