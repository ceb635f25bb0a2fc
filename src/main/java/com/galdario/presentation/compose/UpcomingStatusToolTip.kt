/*
 * Shows an info icon that opens a tooltip dialog when tapped, with the dialog placed from the
 * icon's on-screen bounds. Each time the icon is laid out, its window position and size are
 * written into remembered state. A tap then composes ToolTipDialog at the point getPosition
 * derives from those bounds for the BOTTOM_RIGHT corner. The dialog's dismiss callback clears the
 * flag, which removes it again.
 */
package com.galdario.presentation.compose

import android.graphics.Point
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import com.galdario.R
import com.galdario.presentation.util.extension.CustomCornerPosition
import com.galdario.presentation.util.extension.getPosition
import theme.AppColors

@Composable
fun StatusToolTip(message: String, modifier: Modifier = Modifier) {
    // Decides whether ToolTipDialog is composed. A tap sets it to true, and only the dialog's
    // callback sets it back to false.
    var showDialog by remember { mutableStateOf(false) }
    // Window coordinates of the icon, starting at (0, 0) until the first layout pass writes real
    // values.
    var viewPosition by remember { mutableStateOf(Point(0, 0)) }
    var size by remember { mutableStateOf(IntSize(width = 0, height = 0)) }

    Box(modifier) {
        Icon(
            painter = painterResource(id = R.drawable.icon_status_info),
            contentDescription = message,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.status_tooltip_icon_size))
                .clickable {
                    showDialog = true
                }
                // Track the icon's window position and size to anchor the tooltip
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInWindow()
                    // toInt drops the fractional part, so 12.7f becomes 12.
                    viewPosition = Point(position.x.toInt(), position.y.toInt())
                    size = coordinates.size
                },
            tint = AppColors.statusIconTint
        )

        if (showDialog) {
            // Recomputed on every recomposition while the dialog is shown, so it uses the most
            // recently recorded bounds.
            val position = getPosition(viewPosition, size, CustomCornerPosition.BOTTOM_RIGHT)
            ToolTipDialog(position, message) {
                showDialog = false
            }
        }
    }
}
