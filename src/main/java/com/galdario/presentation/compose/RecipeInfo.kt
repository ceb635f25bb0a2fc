package com.galdario.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A recipe's facts in one line: [text] first (if any), then each of [items] (time, energy, price). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipeInfo(modifier: Modifier = Modifier, text: String? = null, items: List<String> = emptyList()) {
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        (listOfNotNull(text) + items).forEach {
            Text(text = it, color = AppColors.textSecondary, style = AppTypography.bodyMedium())
        }
    }
}
