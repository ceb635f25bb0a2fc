package com.galdario.presentation.component.loadingButton

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The look of a Compose loading button: its fill, label, border, ripple colours and [shape]. */
data class BasicLoadingButtonConfig(
    val containerColor: Color,
    val contentColor: Color,
    val border: Brush,
    val rippleColor: Color,
    val shape: Shape
)
