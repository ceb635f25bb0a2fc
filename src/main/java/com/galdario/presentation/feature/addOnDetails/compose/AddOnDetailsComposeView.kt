/*
 * Renders the add-on details screen as a collapsing top bar over a rounded sheet, with scrollable
 * content and an optional bottom purchase button. The incoming UI state is narrowed once to its
 * content part, and that part is shared by the toolbar, the content body and the button label. The
 * top bar's scroll behaviour is attached to the Scaffold through nested scrolling, so scrolling
 * the sheet's content drives the toolbar's collapse. A button click is forwarded to the
 * presenter's onAddToBoxClick.
 */
package com.galdario.presentation.feature.addOnDetails.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.safeDrawing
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
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.galdario.R
import com.galdario.presentation.component.loadingButton.LoadingButtonCompose as AnnotatedLoadingButton
import com.galdario.presentation.component.loadingButton.ButtonType

import presenter.AddOnDetailsComposePresenter as ComposePresenter

import domain.AddOnDetailsUiState

import formatutils.FlowUtils

import ranges.RangeUtils

import theme.AppColors
import theme.AppTypography

/**
 * The opt-in is required because TopAppBarDefaults.exitUntilCollapsedScrollBehavior is marked as
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddOnDetailsComposeView(
    state: AddOnDetailsUiState,
    interactions: ComposePresenter
) {
    // Keyed on state, so the narrowing runs again only when a different state arrives. A Wrapper
    // is unwrapped to its inner content and a Content is used as is. Any other state gives null,
    // which the toolbar and content body receive unchanged and which hides the button.
    val contentState = remember(state) {
        when (state) {
            is AddOnDetailsUiState.Wrapper -> state.content
            is AddOnDetailsUiState.Content -> state
            else -> null
        }
    }

    // Remembered across recompositions so the scroll position survives them; it drives the
    // verticalScroll of Content.
    val scrollState = rememberScrollState()
    // With exit-until-collapsed, scrolling up shrinks the bar to its collapsed height. Scrolling
    // down expands it again only once the content reaches its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Because contentWindowInsets is safeDrawing, the padding handed to the content lambda covers
    // the system bars as well as the top bar. The sheet's zIndex uses collapsedFraction.toInt(),
    // which is 0 for any fraction below 1.0. So the sheet has zIndex 1 until the bar is fully
    // collapsed, and 0 from then on.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets(0.dp))
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Toolbar(
                scrollBehavior = scrollBehavior,
                addOnDetails = contentState,
                interactions = interactions
            )
        },
        contentWindowInsets = WindowInsets.safeDrawing,
        content = { padding ->
            val zIndex = Modifier.zIndex(1f - scrollBehavior.state.collapsedFraction.toInt())
            // Top offset of the sheet, never below zero
            val statusBarPadding = RangeUtils.coerce(
                FlowUtils.select(
                    WindowInsets
                        .statusBars
                        .asPaddingValues()
                        .calculateTopPadding(),
                    padding.calculateTopPadding() - dimensionResource(
                        id = R.dimen.margin_xlarge
                    )
                ).value,
                0.dp.value
            )

            Box(
                modifier = zIndex
                    .padding(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                        top = statusBarPadding.dp
                    )
                    .fillMaxSize()
                    .background(
                        color = AppColors.sheetBackground,
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.radius_xlarge),
                            topEnd = dimensionResource(id = R.dimen.radius_xlarge),
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
            ) {
                // Content fills the sheet and scrolls with scrollState. The button is emitted
                // later in the same Box, so it is drawn on top of the lower part of the content.
                Content(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(top = dimensionResource(id = R.dimen.margin_large))
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.margin_normal)
                        ),
                    details = contentState
                )

                // Comparing with true makes a null contentState hide the button. Inside the block,
                // contentState is smart-cast to non-null, which is why title and originalPrice are
                // read without a safe call.
                if (contentState?.isButtonVisible == true) {
                    // The Scaffold's bottom padding is applied before align, which keeps the
                    // button above the bottom inset. The inner padding is applied next.
                    // fillMaxWidth followed by requiredWidthIn caps the button at modal_width_max
                    // on wide screens.
                    AnnotatedLoadingButton(
                        modifier = Modifier
                            .padding(
                                bottom = padding
                                    .calculateBottomPadding()
                            )
                            .align(Alignment.BottomCenter)
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.margin_normal),
                                vertical = dimensionResource(id = R.dimen.margin_medium)
                            )
                            .fillMaxWidth()
                            .requiredWidthIn(
                                max = dimensionResource(id = R.dimen.modal_width_max)
                            ),
                        text = buildAnnotatedString {
                            // Only the size, family and platform style are taken from the primary
                            // style. The colour is always replaced with textOnPrimary so the label
                            // shows on the button's fill.
                            val titleStyle = AppTypography.primaryStyle()
                            withStyle(
                                SpanStyle(
                                    color = AppColors.textOnPrimary,
                                    fontSize = titleStyle.fontSize,
                                    fontFamily = titleStyle.fontFamily,
                                    platformStyle = titleStyle.platformStyle?.spanStyle
                                )
                            ) {
                                append(stringResource(id = R.string.add_to_box))
                                append(" ")
                                // A null title becomes empty, so the label is then the add_to_box
                                // string followed by a single space.
                                append(contentState.title.orEmpty())
                            }
                            // This separator sits outside both spans and is appended even when
                            // there is no price. In that case the label ends with a trailing
                            // space.
                            append(" ")
                            // The original price is optional; when present it is shown struck
                            // through in the secondary style, after the title span.
                            contentState.originalPrice?.let {
                                val priceStyle = AppTypography.secondaryStyle()
                                withStyle(
                                    SpanStyle(
                                        color = AppColors.textOnPrimary,
                                        fontSize = priceStyle.fontSize,
                                        fontFamily = priceStyle.fontFamily,
                                        textDecoration = TextDecoration.LineThrough,
                                        platformStyle = priceStyle.platformStyle?.spanStyle
                                    )
                                ) {
                                    append(it)
                                }
                            }
                        },
                        onClick = { interactions.onAddToBoxClick() },
                        buttonType = ButtonType.PRIMARY_ROUNDED
                    )
                }
            }
        }
    )
}
