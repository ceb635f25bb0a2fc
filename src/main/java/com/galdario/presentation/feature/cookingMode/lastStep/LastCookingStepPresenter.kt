/*
 * Marks a recipe as cooked when the user finishes cooking mode, driving the view and router from
 * one flow returned by the interactor. When collection starts, the tap is sent to analytics and
 * the loader is shown. A failure hides the loader and shows the error text. Each emitted value
 * hides the loader and closes the screen. The interactor must be assigned before
 * markRecipeAsCooked is called.
 */
package com.galdario.presentation.feature.cookingMode.lastStep

import analytics.Analytics
import com.galdario.domain.recipe.MarkOrdersRecipeAsCookedInteractor
import com.galdario.presentation.feature.core.BasePresenter
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lastcookingstep.LastCookingStepRouter
import lastcookingstep.LastCookingStepView

class LastCookingStepPresenter : BasePresenter<LastCookingStepView, LastCookingStepRouter>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var markOrdersRecipeAsCookedInteractor: MarkOrdersRecipeAsCookedInteractor

    fun markRecipeAsCooked(recipeId: Int, locale: String) {
        launch {
            markOrdersRecipeAsCookedInteractor
                .execute(recipeId, locale)
                .onStart {
                    // onStart runs before the interactor emits anything, so the tap is tracked
                    // even when the call then fails.
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "RecipePicker",
                                "recipeID" to recipeId.toString()
                            ),
                            "User taps 'Done cooking' (final step of cooking mode)",
                            "cookingmode-donecooking"
                        )
                    )
                    view?.showLoading()
                }
                .catch { error ->
                    view?.hideLoading()
                    // A throwable with a null localized message shows no error, though the loader
                    // is still hidden.
                    error.localizedMessage?.let { view?.showError(it) }
                }
                .collect {
                    // This runs once per emitted value; a flow that completes without emitting
                    // reaches neither hideLoading nor close.
                    view?.hideLoading()
                    router.close()
                }
        }
    }
}
