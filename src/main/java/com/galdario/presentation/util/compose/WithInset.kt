package com.galdario.presentation.util.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Keeps the content [inset] away from every edge of the space it is given. */
fun Modifier.withInset(inset: Dp): Modifier = padding(inset)
