/*
 * Watches the list's scroll position and notifies the presenter whenever the final ingredients row
 * becomes the last visible item.
 */
package com.galdario.presentation.feature.recipePreferences

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import preferences.RecipePreferencesState

internal class LastItemVisibleEffect(
    private val listState: LazyListState,
    private val state: RecipePreferencesState,
    private val fragment: RecipePreferencesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when the index changes, so the presenter is called once per
        // arrival; a null index means nothing is visible and never matches.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleItemIndex ->
                // size + 6 is the index of the ingredients row, the last item of the list
                if (lastVisibleItemIndex == state.preferences.size + 6) {
                    fragment.presenter().onLastItemVisible()
                }
            }
    }
}
