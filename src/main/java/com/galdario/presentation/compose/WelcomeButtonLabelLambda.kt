/*
 * A button label for the base_go_to_scanner string in the button text style. It is kept to one
 * unwrapped line, so long text is clipped instead of growing the button.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galdario.R
import theme.AppTypography

val WelcomeButtonLabelLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        softWrap = false,
        maxLines = 1,
        style = AppTypography.buttonText,
        text = stringResource(id = R.string.base_go_to_scanner)
    )
}
