/*
 * Two overloads of a loading button, one for a plain String label and one for an AnnotatedString,
 * each resolving colours from enabled and buttonType and passing them to BasicLoadingButton. The
 * content slot swaps the label for the animated three-dot indicator while isLoading is true,
 * tinted with the same content colour.
 */
package com.galdario.presentation.component.loadingButton

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import theme.buttonTextStyle

@Stable
@Composable
fun LoadingButtonCompose(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
    buttonType: ButtonType
) {
    // Resolved once per composition and shared by the button config and by the content lambda, so
    // the dots and the label use the same content colour.
    val buttonColers = ButtonColors2.colors(enabled, buttonType)

    BasicLoadingButton(
        modifier = modifier,
        onClick = onClick,
        config = buttonColers,
        loading = isLoading,
        enabled = enabled,
        content = {
            if (isLoading) {
                // While loading, the dots take the label's place, so the label is not composed at
                // all until isLoading turns false again.
                ThreeDotLoadingCompose(
                    color = buttonColers.contentColor
                )
            } else {
                // The String label gets the shared button text style and content colour, centred.
                Text(
                    text = text,
                    style = buttonTextStyle(),
                    color = buttonColers.contentColor,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

@Composable
fun LoadingButtonCompose(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
    buttonType: ButtonType
) {
    // Same colour resolution as the String overload, so both variants look alike for a given
    // enabled and buttonType pair.
    val buttonColers = ButtonColors2.colors(enabled, buttonType)

    BasicLoadingButton(
        modifier = modifier,
        onClick = onClick,
        config = buttonColers,
        loading = isLoading,
        enabled = enabled,
        content = {
            if (isLoading) {
                ThreeDotLoadingCompose(
                    color = buttonColers.contentColor
                )
            } else {
                // Unlike the String overload, no style or colour is passed here, so the label's
                // look comes from the AnnotatedString's own spans and the Text defaults.
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
        }
    )
}
