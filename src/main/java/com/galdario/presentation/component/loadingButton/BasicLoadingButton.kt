/*
 * Draws a Material 3 button styled from a BasicLoadingButtonConfig, with its minimum height and
 * border width taken from dimension resources. It ignores clicks while loading is true. The caller
 * supplies the row content, so what shows during loading is up to the caller.
 */
package com.galdario.presentation.component.loadingButton

import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galdario.R

@Composable
fun BasicLoadingButton(
    modifier: Modifier = Modifier,
    config: BasicLoadingButtonConfig,
    loading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The same source goes to Button and to the indication modifier, so the ripple in the config
    // colour reacts to the button's own presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Loading does not disable the button, so it keeps its enabled look, but the onClick wrapper
    // drops every click until loading is false.
    Button(
        modifier = modifier
            .defaultMinSize(minHeight = dimensionResource(R.dimen.button_primary_height))
            .border(
                width = dimensionResource(id = R.dimen.button_primary_border_width),
                brush = config.border,
                shape = config.shape
            )
            .indication(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    color = config.rippleColor
                )
            ),
        onClick = { if (!loading && enabled) onClick() },
        enabled = enabled,
        interactionSource = interactionSource,
        shape = config.shape,
        colors = ButtonDefaults.buttonColors(containerColor = config.containerColor),
        content = content
    )
}
