/*
 * Renders one row with a greeting and a button. The greeting text is a formatted string resource
 * filled with the given name. The button at the row's end has a fixed label and forwards taps to
 * an optional callback. The text takes all the width the button leaves free, so the button keeps
 * its own width. All spacing, shape and size values come from dimension resources.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import theme.AppColors
import theme.AppTypography

@Composable
fun WelcomeComponent(
    modifier: Modifier = Modifier,
    name: String,
    onClick: (() -> Unit)? = null
) {
    // The caller's modifier goes on this outer Box, while the Row inside always fills the Box's
    // width.
    Box(
        modifier = modifier
    ) {
        // Puts a margin_16 gap between the text and the button. Top alignment keeps a wrapped
        // multi-line greeting level with the button's top edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_16)),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text the width left after the button is measured, so a long
            // name wraps instead of pushing the button out. wrapContentSize keeps the text pinned
            // to the top-left of that slot.
            Text(
                text = stringResource(R.string.home_checkout_components_welcome_label, name),
                modifier = Modifier
                    .wrapContentSize(Alignment.TopStart)
                    .weight(1f),
                color = AppColors.welcomeText,
                style = AppTypography.welcomeTextStyle()
            )
            // When onClick is null the button is still enabled and ripples on tap, but the safe
            // call makes the tap do nothing. heightIn caps the button at welcome_button_height
            // without forcing it to that height.
            Button(
                onClick = { onClick?.invoke() },
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .heightIn(max = dimensionResource(id = R.dimen.welcome_button_height)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_8)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = AppColors.buttonContent
                ),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(id = R.dimen.margin_12),
                    vertical = dimensionResource(id = R.dimen.margin_4)
                )
            ) {
                // The button label comes from a fixed string resource and does not depend on name.
                Text(
                    text = stringResource(R.string.home_checkout_components_welcome_button_label),
                    style = AppTypography.buttonTextStyle()
                )
            }
        }
    }
}
