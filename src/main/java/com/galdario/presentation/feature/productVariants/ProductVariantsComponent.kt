package com.galdario.presentation.feature.productVariants

import androidx.lifecycle.lifecycleScope
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import di.FragmentComponentImpl
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/** A variant of a recipe, as the variants dialog lists it. */
typealias ProductVariant = VariantsItem

/** The app-wide router, as the variants dialog takes it. */
val FragmentComponentImpl.router: Provider<routing.Navigator> get() = routerProvider

/** The scope of the component's fragment (its lifecycle). */
fun FragmentComponentImpl.scope(): CoroutineScope = fragmentProvider.get().lifecycleScope
