/*
 * Shows text collapsed to maxLines and toggles between collapsed and expanded on click. Collapsing
 * takes two passes. Each layout of the main Text is stored through onTextLayout, and the
 * LaunchedEffect then marks overflow. That makes the "more" label appear at the bottom end, and
 * its measured width comes back through onWidth. The effect then runs again and builds
 * truncatedText so the last visible line stops before the label. Clicking resets this measurement
 * state, fires onExpand or onCollapse, and flips isExpanded.
 */
package com.galdario.presentation.compose

import androidx.annotation.IntRange
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import com.galdario.presentation.util.extension.removedRippleClickable
import com.galdario.R

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    @IntRange(from = 1) maxLines: Int,
    textStyle: TextStyle,
    color: Color = textStyle.color,
    collapsedStyle: TextStyle = textStyle,
    collapsedColor: Color = collapsedStyle.color,
    moreText: String = stringResource(R.string.common_more),
    lessText: String = "",
    initiallyExpanded: Boolean = false,
    expandable: Boolean = true,
    onExpand: () -> Unit = {},
    onCollapse: () -> Unit = {}
) {
    var colWidthPx by remember {
        mutableIntStateOf(0)
    }
    var hasOverflow by remember {
        mutableStateOf(false)
    }
    // Keyed on text, so a new text drops the old truncation and measuring starts again.
    var truncatedText by remember(text) {
        mutableStateOf<String?>(null)
    }
    // Keyed on initiallyExpanded, so a new value for that parameter replaces any toggled state.
    var isExpanded by remember(initiallyExpanded) {
        mutableStateOf(initiallyExpanded)
    }

    var textLayoutResult by remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    // Int.MAX_VALUE lifts the line limit while expanded.
    val maxLinesByState by remember(isExpanded) {
        mutableIntStateOf(if (isExpanded) Int.MAX_VALUE else maxLines)
    }

    // The truncation always uses the "more" resource string, not the moreText parameter
    val moreLabel = stringResource(R.string.common_more)

    // Runs again whenever a key changes. The first overflowing layout sets hasOverflow, and a
    // later run with the label's width computes truncatedText.
    LaunchedEffect(text, isExpanded, colWidthPx, textLayoutResult, maxLinesByState) {
        val layout = textLayoutResult ?: return@LaunchedEffect
        if (!isExpanded && layout.hasVisualOverflow) {
            // The truncation is built only once, until onExpandClick or a new text clears it.
            if (truncatedText == null) {
                hasOverflow = true
                // A width of zero means the "more" label has not been laid out yet.
                if (colWidthPx > 0) {
                    // 1. Calculate the index and then the corresponding substring.
                    // Depending on the precision of the calculation we may need to reduce the count
                    // to compensate for a few pixels.
                    var adjustedCount = 0
                    // Take only the lines we have in our row so we calculate "more"'s position correctly
                    val endOfLastVisibleTextLine = layout.getLineEnd(maxLines - 1, true)
                    // This is the x position where the label begins. For example, with a 1000px
                    // layout and a 120px label it is 880, and characters are dropped from the end
                    // of the last line until its right edge is below 880.
                    val maxWidth = layout.size.width - colWidthPx
                    // Reduce charCount until "more" fits right at the edge
                    while (layout.getBoundingBox(endOfLastVisibleTextLine - adjustedCount).right >= maxWidth) {
                        adjustedCount++
                    }
                    // 2. Substring
                    truncatedText = text
                        .take(endOfLastVisibleTextLine - adjustedCount)
                        .dropLast(moreLabel.length) + moreLabel

                }
            }
        }

    }

    val onExpandClick = remember(hasOverflow, colWidthPx, truncatedText, isExpanded, onCollapse, onExpand) {
        {
            if (hasOverflow) { // reset truncatedText so that onTextLayout gets a fresh value when "view less" is clicked
                hasOverflow = false
                colWidthPx = 0
                truncatedText = null
            }
            // The callback matches the state before the toggle, so onCollapse fires while the text
            // is still expanded.
            if (isExpanded) {
                onCollapse()
            } else {
                onExpand()
            }
            isExpanded = !isExpanded
        }
    }

    // The main text ignores taps when expandable is false, but the "more" and "less" labels call
    // onExpandClick directly.
    val onClick = remember(expandable, onExpandClick) {
        {
            if (expandable) {
                onExpandClick()
            }
        }
    }

    // Records the width of the "more" label's own layout, not the width of the column.
    val onWidth = remember(colWidthPx) {
        { textLayoutResult: TextLayoutResult ->
            colWidthPx = textLayoutResult.size.width
        }
    }

    // Stores every layout of the main Text, which reruns the effect through its textLayoutResult
    // key.
    val onTextLayout = remember(textLayoutResult) {
        { result: TextLayoutResult ->
            textLayoutResult = result
        }
    }

    Box(
        modifier = modifier
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            // Shows truncatedText once it exists; before that the full text is clipped at
            // maxLinesByState.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .removedRippleClickable(onClick, true),
                text = truncatedText ?: text,
                maxLines = maxLinesByState,
                color = color,
                style = textStyle,
                onTextLayout = onTextLayout
            )
            // With the default empty lessText, no collapse label is shown.
            if (isExpanded && lessText.isNotEmpty() && maxLinesByState > maxLines) {
                Text(
                    modifier = Modifier
                        .removedRippleClickable(onExpandClick, true),
                    color = collapsedColor,
                    style = collapsedStyle,
                    text = lessText
                )
            }
        }
        // Drawn over the last visible line, in the space truncatedText leaves at its end.
        if (hasOverflow) {
            Text(
                text = moreText,
                style = collapsedStyle,
                color = collapsedColor,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .removedRippleClickable(onExpandClick, true),
                onTextLayout = onWidth
            )
        }
    }

}
