package com.galdario.presentation.component.loadingButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The Compose loading button under the name the screens call it by: [text], or the loading dots
 * while [isLoadingVisible]. [type] is [buttonType] under the name some screens pass it as.
 */
@Composable
fun LoadingButton(
    modifier: Modifier = Modifier,
    text: String,
    isLoadingVisible: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
    buttonType: ButtonType = ButtonType.PRIMARY,
    type: ButtonType = buttonType
) {
    LoadingButtonCompose(
        modifier = modifier,
        text = text,
        isLoading = isLoadingVisible,
        onClick = onClick,
        enabled = enabled,
        buttonType = type
    )
}
