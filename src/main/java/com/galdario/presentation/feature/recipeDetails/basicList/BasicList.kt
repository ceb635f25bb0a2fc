package com.galdario.presentation.feature.recipeDetails.basicList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A titled list of plain lines (what the member has at home, the utensils), one bullet a line. */
@Composable
fun BasicList(modifier: Modifier = Modifier, title: String, items: List<String>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = title, color = AppColors.textPrimary, style = AppTypography.subtitle)
        items.forEach { item ->
            Text(text = "\u2022 $item", color = AppColors.textBody, style = AppTypography.body2)
        }
    }
}
