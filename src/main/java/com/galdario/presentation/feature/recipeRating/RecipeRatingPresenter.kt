/*
 * Drives a recipe rating screen: it loads rating reasons for a low or high score, tracks the
 * reason the user picked, and submits the rating with that reason. loadReasons fetches and maps a
 * reason list, stores it in reasons and restores an earlier selection by matching the a field.
 * selectReason, reselectReason and updateSelectedReason change selectedReason, which onNextClicked
 * and submitReview then read. The view is reached through the nullable view, so updates are
 * dropped when no view is attached, and navigation goes through router().
 */
package com.galdario.presentation.feature.recipeRating

import analytics.Analytics
import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.eventReasons.entity.EventType
import com.galdario.domain.recipe.RateOrderRecipeInteractor
import com.galdario.presentation.feature.core.BasePresenter
import eventreasons.ReasonRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ratingreasons.RatingReason
import ratingreasons.RatingReasonList
import ratingreasons.RatingReasonMapper
import reciperating.RecipeRatingCloseView
import reciperating.RecipeRatingContract
import reciperating.RecipeRatingView
import analytics.AnalyticsEvent

class RecipeRatingPresenter(
    private val reasonRepository: ReasonRepository,
    private val rateRecipeInteractor: RateOrderRecipeInteractor,
    private val reasonMapper: RatingReasonMapper,
    private val resources: Resources
) : BasePresenter<RecipeRatingView, RecipeRatingCloseView>(), RecipeRatingContract {

    /**
     * Last reason list received; reselectReason and updateSelectedReason only accept reasons whose
     * a matches an entry here, so before the first load they do nothing.
     */
    private var reasons: RatingReasonList? = null
    private var selectedReason: RatingReason? = null
    /**
     * Set once a loaded list contains the selected reason and never reset in this class, so later
     * emissions enable Next as well.
     */
    private var hasSelectedReason = false

    override fun closeView() {
        router().close()
    }

    override fun loadReasons(rating: Int) {
        launch {
            reasonRepository
                .getEventReasons(
                    type = if (rating <= 3) {
                        EventType.RECIPE_GIVEN_LOW_RATING
                    } else {
                        EventType.RECIPE_GIVEN_HIGH_RATING
                    }
                )
                .map { reasonMapper(it) }
                .catch {
                    // Nothing to handle here
                }
                .collect {
                    reasons = it

                    // Keeps the earlier selection only if the new list still has a reason with the
                    // same a; with no earlier selection, the compared value is null and only
                    // entries whose a is null match.
                    val reason = it.a?.find { r -> r.a == selectedReason?.a }
                    if (reason == null) {
                        selectedReason = null
                        view?.showNoReasonSelected()
                    } else {
                        view?.showReason(reason)
                        hasSelectedReason = true
                    }

                    val title = if (rating <= 3) {
                        resources.getString(R.string.howTastyRationTitle)
                    } else {
                        resources.getString(R.string.amazingThanksRationTitle)
                    }
                    val subtitle = if (rating <= 3) {
                        resources.getString(R.string.otherRationTitle)
                    } else {
                        resources.getString(R.string.sureWhatThinkRationTitle)
                    }
                    view?.showRatingTitle(title, subtitle)
                    view?.showReasons(it.a)
                    if (hasSelectedReason) {
                        view?.enableNext()
                    }
                }
        }
    }

    override fun onNextClicked() {
        // Goes to the next step only when the selected reason has a non-empty c; no selection, or
        // an empty c, closes the screen.
        val hasSelectedComment = !selectedReason?.c.isNullOrEmpty()
        if (hasSelectedComment) {
            view?.showNextStep()
        } else {
            router().close()
        }
    }

    override fun selectReason(reason: RatingReason) {
        selectedReason = reason
    }

    override fun reselectReason(reason: RatingReason) {
        reasons?.a?.forEach {
            if (it.a == reason.a) {
                selectedReason = reason
                view?.showReason(reason)
            }
        }
    }

    override fun submitReview(recipeID: Int, recipeRating: Int, orderNumber: String) {
        launch {
            rateRecipeInteractor(
                orderNumber = orderNumber,
                recipeId = recipeID,
                score = recipeRating,
                reasonCode = selectedReason?.a.orEmpty().takeIf { it.isNotEmpty() },
                comment = selectedReason?.c
            )
                .onStart {
                    Analytics.track(
                        AnalyticsEvent(
                            properties = mapOf(
                                "category" to "Current",
                                "recipeID" to recipeID.toString(),
                                "RacipeRating" to recipeRating.toString()
                            ),
                            name = "User completes the rating flow",
                            key = "reciperating-submit"
                        )
                    )
                    view?.showSuccess()
                }
                .onCompletion {
                    view?.showError()
                }
                .catch {
                    view?.showError()
                    view?.hideProgress()
                }
                .collect {
                    // A rating of 0 or 1 also opens the review thanks screen after closing; 2 and
                    // above only close.
                    if (recipeRating < 2) {
                        router().close()
                        router().showReviewThanks()
                    } else {
                        router().close()
                    }
                }
        }
    }

    /**
     * Same matching as reselectReason, but it changes the selection without redrawing the view.
     */
    override fun updateSelectedReason(reason: RatingReason) {
        reasons?.a?.forEach {
            if (it.a == reason.a) {
                selectedReason = reason
            }
        }
    }
}
