/*
 * Builds the fragment's view binding from an inflated root view and fails fast, with a
 * NullPointerException naming the resource, when a required child is missing.
 */
package com.galdario.presentation.feature.recipePreferences

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import com.galdario.R
import databinding.FragmentRecipePreferencesBinding

internal object RecipePreferencesBinding : (View) -> FragmentRecipePreferencesBinding {

    override fun invoke(view: View): FragmentRecipePreferencesBinding {
        // The ComposeView found under the instruction id becomes the binding's second field.
        val allergiesNotification = ViewBindings.findChildViewById<ComposeView>(view, R.id.instruction)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.instruction)}"
            )
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}"
            )
        // This view is only checked for presence; the result is dropped and not kept in the
        // binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.view) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.view)}"
        )
        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        val rootView = view as LinearLayout

        return FragmentRecipePreferencesBinding(
            rootView,
            allergiesNotification,
            toolbar
        )
    }
}
