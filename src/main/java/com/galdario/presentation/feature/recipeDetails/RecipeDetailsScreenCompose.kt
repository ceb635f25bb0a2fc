/*
 * Renders the recipe details screen from a RecipeDetailsState and forwards user actions to a
 * UserInteractor. The state is first reduced to an optional Content model, which feeds a
 * collapsing toolbar, a scrollable content sheet and an optional bottom action button. The sheet
 * is a rounded card that overlaps the toolbar, and its padding is derived from the status bar, the
 * scaffold's padding and the navigation bar.
 */
package com.galdario.presentation.feature.recipeDetails

import com.galdario.R
import interactor.UserInteractor
import recipedetailsstate.RecipeDetailsState
import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.component.loadingButton.ButtonType
import com.galdario.presentation.component.loadingButton.LoadingButtonCompose as LoadingButton

/**
 * Opt-in is needed because the Material 3 exit-until-collapsed top bar scroll behavior used below
 * is experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeDetailsScreen(
    state: RecipeDetailsState,
    userInteractor: UserInteractor
) {
    AppTheme {

        val isErrorState: Boolean = remember(state) { state is RecipeDetailsState.Error }
        // Keyed on state, so it is recomputed only when the state changes. Content is used as is,
        // Error supplies its recipe, and any other state gives null, which passes no toolbar or
        // details data and sets the clickable and highlighted flags.
        val model: RecipeDetailsState.Content? = remember(state) {
            when (state) {
                is RecipeDetailsState.Content -> state
                is RecipeDetailsState.Error -> state.recipe
                else -> null
            }
        }
        val scrollState = rememberScrollState()
        // Its nestedScrollConnection is attached to the scaffold, so scrolling the content
        // collapses the top bar. Its collapsedFraction also drives the sheet's zIndex.
        val topBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

        Scaffold(
            contentWindowInsets = WindowInsets.safeDrawing,
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets(0.dp, 0.dp, 0.dp, 0.dp))
                .nestedScroll(topBarScrollBehavior.nestedScrollConnection),
            topBar = {
                Toolbar(
                    scrollBehavior = topBarScrollBehavior,
                    clickable = model == null,
                    toolbarState = model?.toolbar,
                    userInteractor = userInteractor
                )
            }
        ) { pv ->
            // Sheet starts below the status bar, overlapping the toolbar by the given dimension
            val paddingValuesStatusBar =
                WindowInsets.statusBars.asPaddingValues()
            // The sheet starts the overlap height above the bottom of the top bar but never above
            // the status bar. For example, with a 24dp status bar, 88dp scaffold top padding and a
            // 16dp overlap, max(24, 72) gives 72dp. With the bar collapsed to 40dp, max(24, 24)
            // gives 24dp.
            val topPaddingThatOverlapsTopBar =
                maxOf(
                    paddingValuesStatusBar.calculateTopPadding(),
                    pv.calculateTopPadding() - dimensionResource(id = R.dimen.height_overlap)
                )
            // Modifier.padding rejects negative values, so any negative result is clamped to zero
            // before use.
            val clampedPadding = if (topPaddingThatOverlapsTopBar.value < 0f) {
                0.dp
            } else {
                topPaddingThatOverlapsTopBar
            }
            val layoutDirection = LocalLayoutDirection.current
            // collapsedFraction runs from 0 to 1, and toInt truncates it, so the zIndex is 1 until
            // the bar is fully collapsed (1.0), then 0. Only start, top and end padding are
            // applied here; the bottom is handled inside the box.
            val boxModifier = Modifier
                .zIndex(1f - topBarScrollBehavior.state.collapsedFraction.toInt())
                .padding(
                    PaddingValues(
                        start = pv.calculateStartPadding(layoutDirection),
                        top = clampedPadding,
                        end = pv.calculateEndPadding(layoutDirection)
                    )
                )
                .fillMaxSize()
            val backgroundColor = AppColors.contentBackground
            // The background follows the padding, so the colour and the rounded top corners cover
            // only the inset sheet.
            val boxModifierWithBackgroundColor = boxModifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen.roundness_large),
                        topEnd = dimensionResource(id = R.dimen.roundness_large),
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )

            Box(boxModifierWithBackgroundColor) {
                // The navigation bar inset keeps the end of the scrolled content clear of the
                // system navigation bar.
                val navigationBarsBottomPadding = WindowInsets.navigationBars
                    .asPaddingValues(LocalDensity.current)
                    .calculateBottomPadding()

                // The padding comes before verticalScroll, so it shrinks the scroll viewport
                // rather than adding space inside the scrolled content.
                val contentModifier = Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = navigationBarsBottomPadding
                    )
                    .verticalScroll(scrollState, enabled = true)

                Content(
                    modifier = contentModifier,
                    highlighted = model == null,
                    details = model?.details,
                    userInteractor = userInteractor
                )

                // Empty text is treated like a missing one, so no button is shown.
                val modalActionButtonText =
                    model?.actionButtonText?.takeIf { it.isNotEmpty() }

                if (modalActionButtonText != null) {
                    // The button floats at the bottom centre over the content. It is offset by the
                    // scaffold's bottom padding, then by the margins, and it fills the width up to
                    // the button width cap. Clicks go straight to the interactor.
                    LoadingButton(
                        modifier = Modifier
                            .padding(bottom = pv.calculateBottomPadding())
                            .align(Alignment.BottomCenter)
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.margin_small),
                                vertical = dimensionResource(id = R.dimen.margin_xlarge)
                            )
                            .fillMaxWidth()
                            .requiredWidthIn(
                                max = dimensionResource(id = R.dimen.width_button)
                            ),
                        text = modalActionButtonText,
                        onClick = userInteractor::onActionButtonClickListener,
                        buttonType = ButtonType.PRIMARY_ROUNDED
                    )
                }
            }
        }
    }
}
