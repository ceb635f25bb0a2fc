/*
 * Turns a box state into what the checkout screen shows. update stores a non-null state on the
 * presenter, rebuilds the recipe and add-on list through updateListView, builds the
 * unsaved-changes message and requests pricing with it. It then uses whatever state the presenter
 * holds to enable or disable checkout and to show or hide the minimum-meal error. updateListView
 * reads the presenter's previous list state to keep expanded flags and writes the new state back,
 * so each call depends on the one before it.
 */
package com.galdario.presentation.feature.checkoutYourBox

import android.content.res.Resources
import box.BoxState
import checkoutlist.CheckoutListViewItem
import checkoutlist.CheckoutListViewState
import com.galdario.R
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.checkout.entuty.CheckoutListViewItemType
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import spannable.SpannableTextBuilder
import java.time.LocalDate

class BoxItemUpdater(private val presenter: CheckoutYourBoxPresenter) {

    /**
     * A null state skips the refresh but still re-checks the presenter's last stored state and
     * hides progress.
     */
    suspend fun update(boxState: BoxState?) {
        boxState?.let {
            presenter.boxState = it

            updateListView(
                boxState.marketVisited,
                presenter.listViewState,
                !boxState.quantities.isNullOrEmpty(),
                presenter.stringFormatter.resources,
                boxState.selectedRecipes,
                boxState.selectedAddOns,
                boxState.portionsPerRecipe
            )
            // The argument-less fetch runs only when no pricing has been loaded yet, before the
            // fetch below that carries the current selection.
            if (presenter.boxPricing == null) {
                presenter.fetchBoxPricing()
            }

            // With no unsaved deadline the message is an empty string; otherwise a bold intro is
            // followed by a regular-weight line naming the date daysToEdit days from today, e.g. 3
            // days after the 10th gives the 13th.
            val unsavedMessage = boxState.unsavedDeadline?.let {
                presenter.bannerDependencies.let { dependencies ->
                    SpannableTextBuilder(dependencies.context).apply {
                        append(
                            "${dependencies.resources.getString(R.string.checkoutBox_unsaved_info_intro)} ",
                            SpannableTextBuilder.Style.FontStyle(R.font.nunito_sans_bold),
                            SpannableTextBuilder.Style.ColorStyle(R.color.cmsBlack)
                        )

                        append(
                            dependencies.resources.getString(
                                R.string.checkoutBox_unsaved_info_deadline,
                                dependencies.dateFormatter.format(
                                    LocalDate.now().plusDays(boxState.daysToEdit.toLong())
                                )
                            ),
                            SpannableTextBuilder.Style.FontStyle(R.font.nunito_sans_regular)
                        )
                    }.build()
                }
            } ?: ""

            presenter.fetchBoxPricing(
                boxState.portionsPerRecipe,
                boxState.selectedRecipes,
                boxState.selectedAddOns,
                unsavedMessage
            )
        }

        presenter.boxState?.let {
            val numberOfSelectedRecipes = it.selectedRecipes.size

            // The checkout and order buttons share this flag: with minMeals 3, two selected
            // recipes disable both.
            val isFulfilled = numberOfSelectedRecipes >= it.minMeals

            presenter.view?.setCheckoutEnabled(isFulfilled)
            presenter.view?.setOrderEnabled(isFulfilled)

            if (!isFulfilled) {
                // The error states a portion count, not a meal count: portionsPerRecipe 2 and
                // minMeals 3 give 6.
                presenter.view?.showError(
                    presenter.resources.getString(
                        R.string.notification_error_mealSelectionMinimum,
                        it.portionsPerRecipe * it.minMeals
                    )
                )
                // Below the minimum the unsaved banner is forced hidden, overriding the state set
                // by updateListView.
                presenter.unsavedBannerState.value = OrderUnsavedBannerState.HIDDEN
            } else {
                presenter.view?.hideError()
            }
        }
        presenter.view?.hideProgress()
    }

    private fun updateListView(
        marketVisited: Boolean,
        previousState: CheckoutListViewState?,
        hasChanges: Boolean,
        resources: Resources,
        selectedRecipes: List<RecipeItem>,
        selectedAddOns: List<AddOnItem>,
        portionsPerRecipe: Int
    ) {
        val recipeItems = HashMap<Int, CheckoutListViewItem>()
        val addOnItems = HashMap<Int, CheckoutListViewItem>()
        // Previous items by id, so their expanded flag carries over
        val previousRecipes = previousState?.recipes?.associateBy { it.id }
        val previousAddOns = previousState?.addOns?.associateBy { it.id }

        // Repeated selections of the same recipe are merged into one item
        var recipeCount = 0
        // Example: selections A, A, B with 2 portions give two items, A's quantity raised once,
        // and recipeCount 3.
        for (recipe in selectedRecipes) {
            val existing = recipeItems[recipe.id]
            if (existing != null) {
                existing.quantity++
                recipeCount++
                continue
            }
            recipeItems[recipe.id] = CheckoutListViewItem(
                id = recipe.id,
                title = recipe.title,
                imageUrl = recipe.imageUrl,
                portions = portionsPerRecipe,
                type = CheckoutListViewItemType.RECIPE,
                label = recipe.label,
                isExpanded = previousRecipes?.get(recipe.id)?.isExpanded ?: false,
                isHighlighted = recipe.isHighlighted
            )
            recipeCount++
        }

        var addOnCount = 0
        // Add-ons are merged by id the same way as recipes; a missing price becomes an empty
        // string.
        for (addOn in selectedAddOns) {
            val existing = addOnItems[addOn.id]
            if (existing != null) {
                existing.quantity++
                addOnCount++
                continue
            }
            addOnItems[addOn.id] = CheckoutListViewItem(
                id = addOn.id,
                title = addOn.title,
                imageUrl = addOn.imageUrl,
                price = addOn.price ?: "",
                type = CheckoutListViewItemType.ADDON,
                isExpanded = previousAddOns?.get(addOn.id)?.isExpanded ?: false,
                description = addOn.description
            )
            addOnCount++
        }

        // An unvisited market only matters when there are changes; without changes the banner is
        // hidden whatever marketVisited is.
        val bannerState = when {
            !marketVisited && hasChanges -> OrderUnsavedBannerState.MARKET_UNVISITED_AND_ORDER_CHANGED
            hasChanges -> OrderUnsavedBannerState.ORDER_CHANGED
            else -> OrderUnsavedBannerState.HIDDEN
        }

        // The recipe header shows portions, not recipes: recipeCount 3 at 2 portions prints 6; the
        // add-on header uses a plural resource chosen by addOnCount.
        val listViewState = CheckoutListViewState(
            recipeItems.values.toList(),
            addOnItems.values.toList(),
            " - ${recipeCount * portionsPerRecipe} ${resources.getString(2132083215)}",
            " - $addOnCount ${resources.getQuantityString(2131951624, addOnCount, addOnCount)}",
            marketVisited,
            bannerState
        )
        // The state is shown first and then stored, so the next call reads it as previousState.
        presenter.showListViewState(listViewState)
        presenter.listViewState = listViewState
    }
}
