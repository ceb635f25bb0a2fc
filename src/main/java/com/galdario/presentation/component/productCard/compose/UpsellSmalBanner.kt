package com.galdario.presentation.component.productCard.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.galdario.R

/**
 * contentDescription is null, so accessibility services treat the lock icon as decorative.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_locked_upsell_small),
        contentDescription = null,
        tint = colorResource(id = R.color.orange)
    )
}
