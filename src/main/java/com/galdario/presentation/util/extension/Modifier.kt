/*
 * Compose modifier helpers for a square layout, for placing content by a chosen corner at an
 * absolute point, and for clicks without a ripple. The layout modifiers measure the child once
 * with the incoming constraints and change only the reported size and where the child is placed.
 */
package com.galdario.presentation.util.extension

import android.annotation.SuppressLint
import android.graphics.Point
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout

fun Modifier.circleLayout() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Reports a square as large as the longer side and centers the child in it, so a 40x20 child
    // gets a 40x40 box and is placed at (0, 10).
    val size = maxOf(placeable.width, placeable.height)

    layout(size, size) {
        placeable.placeRelative(
            x = (size - placeable.width) / 2,
            y = (size - placeable.height) / 2
        )
    }
}

fun Modifier.customDialogModifier(
    position: Point,
    cornerPosition: CustomCornerPosition
) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)

    // Takes all the available space so the child can go anywhere. The position says where the
    // chosen corner of the child lands, so for TOP_RIGHT a 100-wide child with position.x 300
    // starts at x 200.
    layout(
        width = constraints.maxWidth,
        height = constraints.maxHeight
    ) {

        when (cornerPosition) {
            CustomCornerPosition.TOP_LEFT -> {
                placeable.placeRelative(
                    x = position.x,
                    y = position.y,
                    zIndex = 10f,
                )
            }

            CustomCornerPosition.TOP_RIGHT -> {

                placeable.placeRelative(
                    x = position.x - placeable.width,
                    y = position.y,
                    zIndex = 10f
                )
            }

            CustomCornerPosition.BOTTOM_LEFT -> {

                placeable.placeRelative(
                    x = position.x,
                    y = position.y - placeable.height,
                    zIndex = 10f
                )
            }

            CustomCornerPosition.BOTTOM_RIGHT -> {

                placeable.placeRelative(
                    x = position.x - placeable.width,
                    y = position.y - placeable.height,
                    zIndex = 10f
                )
            }
        }
    }
}

@SuppressLint("UnnecessaryComposedModifier")
@Suppress("UnnecessaryComposedModifier")
fun Modifier.removedRippleClickable(
    onClick: () -> Unit,
    enabled: Boolean
): Modifier =
    composed {
        // A null indication draws no ripple, and remember keeps one interaction source across
        // recompositions.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = { onClick() }
        )
    }

fun Modifier.removedRippleClickable(
    onClick: () -> Unit
): Modifier = removedRippleClickable(onClick, true)

fun Modifier.Companion.requestFocus() = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {}
    )
}
