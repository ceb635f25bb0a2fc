/*
 * Fills a lazy list with the preferences screen: fixed header items, one row per dietary
 * preference, an intolerances title and a wrapping row of ingredient items. Reset and
 * preference-row taps go to the fragment's presenter.
 */
package com.galdario.presentation.feature.recipePreferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import preferences.RecipePreferenceUIItem
import preferences.RecipePreferencesState
import theme.AppColors
import theme.AppTypography

@OptIn(ExperimentalLayoutApi::class)
internal class PreferencesListContent(
    private val state: RecipePreferencesState,
    private val fragment: RecipePreferencesFragment,
) : (LazyListScope) -> Unit {
    /**
     * Five fixed items take indices 0 to 4, preferences start at 5, the intolerances title sits at
     * size + 5 and the FlowRow at size + 6; e.g. with 4 preferences the FlowRow is index 10.
     * Adding or removing an item here shifts the index LastItemVisibleEffect checks.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            DietaryPreferencesDivider()
        }
        scope.item {
            DietaryPreferencesTitle()
        }
        // Clickable text item whose tap calls the presenter's onResetClicked.
        scope.item {
            Text(
                text = stringResource(2132083291),
                modifier = Modifier.clickable { fragment.presenter().onResetClicked() },
                color = AppColors.actionText,
                style = AppTypography.actionTextStyle(),
            )
        }
        scope.item {
            DietaryPreferencesSubtitle()
        }
        scope.item {
            DietaryPreferencesSpacer()
        }
        // One row per preference, read by index from state; a toggle passes the new checked value
        // together with the item to the presenter.
        scope.items(
            count = state.preferences.size,
            itemContent = { index ->
                val item: RecipePreferenceUIItem = state.preferences[index]

                fragment.RecipePreferenceRow(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.keyline1)),
                    id = item.id,
                    title = item.title,
                    subtitle = item.subtitle,
                    checked = item.checked,
                    onCheckedChange = { checked ->
                        fragment.presenter().onPreferenceChanged(checked, item)
                    }
                )
            }
        )
        scope.item {
            IntolerancesTitle()
        }
        // All ingredient groups share a single lazy item, so the list treats the whole FlowRow as
        // one entry that wraps its children across lines.
        scope.item {
            FlowRow(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.margin_nudge))
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                state.ingredientGroups.forEach { ingredient ->
                    fragment.IngredientItem(ingredient = ingredient)
                }
            }
        }
    }
}
