/*
 * Renders the screen from the fragment's current state via SetupComposeView.
 */
package com.galdario.presentation.feature.recipePreferences

import androidx.compose.runtime.Composable

@Composable
internal fun RecipePreferencesFragment.SetupViewContent() {
    SetupComposeView(state = getState())
}
