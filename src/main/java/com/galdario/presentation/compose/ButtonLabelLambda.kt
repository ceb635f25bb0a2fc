/*
 * A reusable button label that shows the base_go_to_page_chooser string in the app's button text
 * style.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galdario.R
import theme.AppTypography

val ButtonLabelLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        style = AppTypography.buttonText,
        text = stringResource(id = R.string.base_go_to_page_chooser)
    )
}
