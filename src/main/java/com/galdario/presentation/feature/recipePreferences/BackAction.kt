/*
 * Forwards a back press to the fragment's presenter as a callback.
 */
package com.galdario.presentation.feature.recipePreferences

internal class BackAction(
    private val fragment: RecipePreferencesFragment
) : () -> Unit {
    override fun invoke() = fragment.presenter().onBackPressed()
}
