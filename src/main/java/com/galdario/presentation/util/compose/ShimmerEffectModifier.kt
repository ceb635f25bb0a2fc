/*
 * Paints an animated shimmer over a composable's bounds when enabled, and returns the modifier
 * unchanged otherwise. onGloballyPositioned stores the laid-out size in remembered state. An
 * infinite transition sweeps a gradient start x from minus twice that width to the width every 9
 * seconds, and drawWithContent paints a rounded rectangle with that gradient.
 */
package com.galdario.presentation.util.compose

import theme.AppColors
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import util.CollectionsUtils

class ShimmerEffectModifier(
    private val cornerRadius: Dp,
    private val enabled: Boolean
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(base: Modifier): Modifier {
        // Both branches assign this before the return, so the lateinit read cannot fail.
        lateinit var postShimmerEffect: Modifier

        if (enabled) {
            val color = AppColors.ShimmerBase

            val size = remember { mutableStateOf(IntSize.Zero) }

            val transition = rememberInfiniteTransition(label = "shimmer")

            // The bounds come from the size read during composition. On the first pass the size is
            // Zero, so both ends are 0 until a measured size is stored and read again. For a width
            // of 300 px, x runs from -600 to 300.
            val startOffsetX = transition.animateFloat(
                initialValue = -2 * size.value.width.toFloat(),
                targetValue = size.value.width.toFloat(),
                animationSpec = infiniteRepeatable(animation = tween(9000, easing = LinearEasing)),
                label = "shimmer move"
            )

            // The gradient spans one element width diagonally, from (x, 0) to (x + width, height),
            // and repeats beyond that. Only one of the seven stops is at 15% alpha, so each tile
            // shows one faint band.
            postShimmerEffect = base
                .drawWithContent {
                    // Only the moving gradient is drawn; the content itself is not.
                    drawRoundRect(
                        brush = Brush.linearGradient(
                            colors = CollectionsUtils.listOf(
                                color,
                                color,
                                color,
                                color,
                                color.copy(alpha = .15f),
                                color,
                                color
                            ),
                            start = Offset(startOffsetX.value, 0f),
                            end = Offset(startOffsetX.value + size.value.width, size.value.height.toFloat()),
                            tileMode = TileMode.Repeated
                        ),
                        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
                    )
                }
                .onGloballyPositioned {
                    // Writing the size after layout gives the animation and the gradient their
                    // bounds.
                    size.value = it.size
                }
        } else {
            postShimmerEffect = base
        }

        return postShimmerEffect
    }
}
