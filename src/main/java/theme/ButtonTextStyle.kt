package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The label style of the Compose loading buttons. */
@Composable
fun buttonTextStyle(): TextStyle =
    TextStyle(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)
