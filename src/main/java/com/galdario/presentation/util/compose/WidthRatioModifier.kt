/*
 * Sets a composable's width to a fraction of the device screen width, converting pixels to dp
 * through the display density.
 */
package com.galdario.presentation.util.compose

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

class WidthRatioModifier(private val ratio: Float) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(base: Modifier): Modifier =
        with(LocalContext.current.resources) {
            val scale: Float = displayMetrics.density
            // For example, 1080 px at density 2.75 is about 392.7 dp, and a ratio of 0.5 gives
            // about 196.4 dp.
            base.width((displayMetrics.widthPixels / scale * ratio).dp)
        }
}
