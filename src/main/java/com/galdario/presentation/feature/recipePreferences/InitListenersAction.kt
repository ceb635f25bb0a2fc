/*
 * Asks the fragment's presenter to load, then always returns true.
 */
package com.galdario.presentation.feature.recipePreferences

internal class InitListenersAction(
    private val fragment: RecipePreferencesFragment
) : () -> Boolean {

    override fun invoke(): Boolean {
        fragment.presenter.load()
        return true
    }
}
