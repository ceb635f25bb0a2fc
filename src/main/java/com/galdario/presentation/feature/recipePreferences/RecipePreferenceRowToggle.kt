/*
 * On invoke, calls onChange with the inverse of the captured checked flag.
 */
package com.galdario.presentation.feature.recipePreferences

internal class RecipePreferenceRowToggle(
    private val onChange: (Boolean) -> Unit,
    private val checked: Boolean
) : () -> Unit {
    override fun invoke() = onChange(!checked)
}
