/*
 * Renders the recipe preferences screen from one state snapshot, with the fragment as receiver so
 * its helpers supply the retry action, save click, list items and list observer. The skeleton
 * takes priority over the error view, and the main content shows only when neither flag is set.
 * The main content stacks a weighted scrolling list, a fade strip and a bottom bar whose save
 * button shows its spinner while state.isLoading is true. A full-size loading box is added
 * whatever branch was chosen.
 */
package com.galdario.presentation.feature.recipePreferences

import theme.AppColors
import state.RecipePreferencesState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galdario.R
import com.galdario.presentation.component.loadingButton.ButtonType
import com.galdario.presentation.component.loadingButton.LoadingButton
import com.galdario.presentation.compose.NetworkError
import com.galdario.presentation.util.extension.requestFocus

@Composable
internal fun SetupComposeViewContent(
    state: RecipePreferencesState,
    fragment: RecipePreferencesFragment,
    listState: LazyListState
) {
    with(fragment) {
        // Branches are checked in order, so when showSkeleton and showError are both true only the
        // skeleton appears.
        when {
            state.showSkeleton -> Skeleton()
            state.showError -> NetworkError(
                action = retryAction()
            )
            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // weight(1f) gives the list whatever height the fade strip and button bar
                    // leave, which keeps the bar at the bottom; the caller's listState holds the
                    // scroll position across recompositions.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                horizontal = dimensionResource(
                                    id = R.dimen.spacing_m
                                ),
                                vertical = 0.dp
                            ),
                        state = listState
                    ) { listContent(state) }
                    // A spacing_xxl-high gradient from transparent to the fade colour makes list
                    // items fade out just above the button bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.spacing_xxl))
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        AppColors.backgroundFade
                                    )
                                )
                            )
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.bottomBarBackground, RectangleShape)
                    ) {
                        LoadingButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.spacing_l),
                                    top = dimensionResource(id = R.dimen.spacing_xl),
                                    end = dimensionResource(id = R.dimen.spacing_l),
                                    bottom = dimensionResource(id = R.dimen.spacing_s)
                                ),
                            text = stringResource(id = R.string.general_save),
                            isLoadingVisible = state.isLoading,
                            onClick = saveClick(),
                            buttonType = ButtonType.PRIMARY_ROUNDED
                        )
                    }
                }
                // Keyed on listState, so the effect starts once and restarts only when a different
                // list state is passed; a new state value alone does not restart it, so the
                // running observer keeps the state captured when it was launched.
                LaunchedEffect(listState) { observeListState(listState, state) }
            }
        }
        // Emitted after the when block, so it follows whichever branch was rendered, including the
        // skeleton or error view.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .requestFocus()
                    .fillMaxSize()
                    .background(AppColors.loadingOverlay)
            )
        }
    }
}
