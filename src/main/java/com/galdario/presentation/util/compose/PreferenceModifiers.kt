package com.galdario.presentation.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Clickable ([onClick]) only while [enabled]; otherwise the element takes no touches. */
fun Modifier.clickableIf(onClick: () -> Unit, enabled: Boolean): Modifier =
    if (enabled) clickable(onClick = onClick) else this

/** A loading placeholder: the moving shimmer in a shape with corners of [cornerRadius]. */
fun Modifier.skeletonPlaceholder(cornerRadius: Dp): Modifier = placeholder(true, cornerRadius)
