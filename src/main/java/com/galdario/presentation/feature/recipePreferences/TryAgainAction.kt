/*
 * Forwards a try-again click to the fragment's presenter when invoked.
 */
package com.galdario.presentation.feature.recipePreferences

internal class TryAgainAction(
    private val fragment: RecipePreferencesFragment
) : () -> Unit {
    override fun invoke() = fragment.presenter().onTryAgainClicked()
}
