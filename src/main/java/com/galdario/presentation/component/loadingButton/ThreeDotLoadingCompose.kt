/*
 * A Compose loading indicator that plays a 34-frame drawable sequence by animating an integer
 * index with an infinite transition. Each index change loads that frame's painter and draws it in
 * an Image at a fixed size. An optional tint is applied to every frame, and with no colour the
 * drawables keep their own colours.
 */
package com.galdario.presentation.component.loadingButton

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import com.galdario.R

@Composable
fun ThreeDotLoadingCompose(
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(dimensionResource(R.dimen.three_dot_loading_size_x), dimensionResource(R.dimen.three_dot_loading_size_y)),
    color: Color? = null
) {
    // Frame order matters because the animated index picks entries by position, from 0 up to
    // lastIndex, which is 33.
    val frames = listOf(
        R.drawable.anim_three_dot_loading_0,
        R.drawable.anim_three_dot_loading_1,
        R.drawable.anim_three_dot_loading_2,
        R.drawable.anim_three_dot_loading_3,
        R.drawable.anim_three_dot_loading_4,
        R.drawable.anim_three_dot_loading_5,
        R.drawable.anim_three_dot_loading_6,
        R.drawable.anim_three_dot_loading_7,
        R.drawable.anim_three_dot_loading_8,
        R.drawable.anim_three_dot_loading_9,
        R.drawable.anim_three_dot_loading_10,
        R.drawable.anim_three_dot_loading_11,
        R.drawable.anim_three_dot_loading_12,
        R.drawable.anim_three_dot_loading_13,
        R.drawable.anim_three_dot_loading_14,
        R.drawable.anim_three_dot_loading_15,
        R.drawable.anim_three_dot_loading_16,
        R.drawable.anim_three_dot_loading_17,
        R.drawable.anim_three_dot_loading_18,
        R.drawable.anim_three_dot_loading_19,
        R.drawable.anim_three_dot_loading_20,
        R.drawable.anim_three_dot_loading_21,
        R.drawable.anim_three_dot_loading_22,
        R.drawable.anim_three_dot_loading_23,
        R.drawable.anim_three_dot_loading_24,
        R.drawable.anim_three_dot_loading_25,
        R.drawable.anim_three_dot_loading_26,
        R.drawable.anim_three_dot_loading_27,
        R.drawable.anim_three_dot_loading_28,
        R.drawable.anim_three_dot_loading_29,
        R.drawable.anim_three_dot_loading_30,
        R.drawable.anim_three_dot_loading_31,
        R.drawable.anim_three_dot_loading_32,
        R.drawable.anim_three_dot_loading_33
    )
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // The index runs from 0 to 33 over frames.size × 33 ms, so 34 × 33 gives 1122 ms per cycle.
    // The keyframes block sets no intermediate keyframes, so at 561 ms the index is about 16.
    // Restart then jumps straight back to frame 0.
    val index by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = frames.lastIndex,
        typeConverter = Int.Companion.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // 33 ms per frame
                durationMillis = frames.size * 33
            },
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )
    // A new painter is resolved whenever the index changes, which triggers recomposition of this
    // call on every frame.
    val painter = painterResource(frames[index])
    // The content description is null, so accessibility services skip the image. A null colour
    // means colorFilter is null and the frame draws untinted.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(size),
        colorFilter = color?.let { ColorFilter.tint(it) },
    )
}
