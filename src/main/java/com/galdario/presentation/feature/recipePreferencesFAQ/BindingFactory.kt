/*
 * Exposes the generated view binding's bind call as a plain function, for use with the viewBinding
 * delegate.
 */
package com.galdario.presentation.feature.recipePreferencesFAQ

import android.view.View
import databinding.FragmentRecipePreferencesFaqBinding

internal object BindingFactory : (View) -> FragmentRecipePreferencesFaqBinding {
    override fun invoke(view: View) = FragmentRecipePreferencesFaqBinding.bind(view)
}
