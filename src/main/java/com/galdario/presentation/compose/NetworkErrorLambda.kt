/*
 * Wraps NetworkErrorScreen in a composable value so it can be passed as content.
 */
package com.galdario.presentation.compose

import androidx.compose.runtime.Composable

val NetworkErrorLambda: @Composable (() -> Unit) = {
    NetworkErrorScreen()
}
