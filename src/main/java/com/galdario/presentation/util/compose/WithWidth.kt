package com.galdario.presentation.util.compose

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity

/** A fixed width of [widthPx] pixels, as a dimension resource gives it. */
fun Modifier.withWidth(widthPx: Float): Modifier = composed {
    width(with(LocalDensity.current) { widthPx.toDp() })
}
