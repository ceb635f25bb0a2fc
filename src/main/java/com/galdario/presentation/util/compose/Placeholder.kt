package com.galdario.presentation.util.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** While [isEnable] (the content is loading), the element shows the moving shimmer instead of its content. */
fun Modifier.placeholder(isEnable: Boolean, cornerRadius: Dp = 0.dp): Modifier =
    composed { ShimmerEffectModifier(cornerRadius, isEnable).invoke(this) }

/** While [highlighted], the element shows the loading shimmer over its place, as [placeholder] does. */
fun Modifier.highlightable(highlighted: Boolean, cornerRadius: Dp = 4.dp): Modifier =
    placeholder(highlighted, cornerRadius)
