/*
 * Lays out composable children in a grid of equal-width columns, filling each row left to right. A
 * remembered measure policy, rebuilt only when spacing or column count changes, measures every
 * child at one fixed column width. It takes each row's height from its tallest child, then places
 * each child at its row's top, found by adding up earlier row heights and spacing.
 */
package com.galdario.presentation.component.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * A vertical grid where all columns have the same width.
 * Items are measured in a row-by-row order.
 */
@Composable
@Stable
fun VerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    val measurePolicy = remember(horizontalSpacing, columns, verticalSpacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val totalWidth = constraints.maxWidth
                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                // Integer division drops leftover pixels; for example, maxWidth 300, 10px spacing
                // and 2 columns give (300 - 10) / 2 = 145.
                val itemWidth = (totalWidth - horizontalSpacingPx * (columns - 1)) / columns
                val itemConstraints = constraints.copy(
                    minWidth = itemWidth,
                    maxWidth = itemWidth,
                )
                val placeables = measurables.map { measurable ->
                    measurable.measure(itemConstraints)
                }
                // Sized one past the count of full rows, so 4 items in 2 columns get 3 slots; an
                // unused slot stays zero and adds nothing to the sum.
                val rowHeights = IntArray(placeables.size / columns + 1)
                placeables.forEachIndexed { i, placeable ->
                    rowHeights[i / columns] = max(rowHeights[i / columns], placeable.height)
                }
                // Number of rows actually occupied by items (rounded up)
                val rowCount = (placeables.size + columns - 1) / columns
                val verticalSpacingPx = verticalSpacing.roundToPx()
                val totalHeight = rowHeights.sum() + (rowCount - 1) * verticalSpacingPx
                val minHeight = constraints.minHeight
                val maxHeight = constraints.maxHeight
                // The content height is clamped into the parent's min and max height.
                val height = totalHeight.coerceIn(minHeight, maxHeight)

                // Width is always the parent's max width, whatever the number of items.
                return layout(constraints.maxWidth, height) {
                    // Tracks, per column, the summed heights of rows already placed beneath the
                    // current one.
                    val y = IntArray(columns)
                    placeables.forEachIndexed { i, placeable ->
                        val column = i % columns
                        val row = i / columns
                        // With itemWidth 145 and 10px spacing, column 1 starts at x = 155.
                        val x = column * itemWidth + column * horizontalSpacing.roundToPx()
                        placeable.placeRelative(x = x, y = row * verticalSpacing.roundToPx() + y[column])
                        y[column] += rowHeights[row]
                    }
                }
            }
        }
    }

    Layout(content, measurePolicy = measurePolicy, modifier = modifier)
}
