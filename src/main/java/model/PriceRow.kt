package model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/** One row of a price breakdown: a title on the left, a price on the right; [id] keys the row in its list. */
data class PriceRow(
    val id: Int,
    val title: AnnotatedString,
    val subtitle: AnnotatedString,
    val paddingValues: PaddingValues = PaddingValues(0.dp),
)
