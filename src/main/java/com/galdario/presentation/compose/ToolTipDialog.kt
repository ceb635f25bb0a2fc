/*
 * Shows a message as a tooltip bubble inside a full-screen dialog, with the bubble placed from a
 * screen `position`. The caller's `onDismissRequest` is wired to three triggers: the dialog's own
 * dismiss request, a tap on the full-screen backdrop and a tap on the close icon. The caller
 * controls visibility by keeping or removing this composable.
 */
package com.galdario.presentation.compose

import injection.AppComponentAccessor
import com.galdario.R
import theme.AppColors
import theme.AppShapes
import android.graphics.Point
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galdario.presentation.util.compose.withInset
import com.galdario.presentation.util.extension.CustomCornerPosition
import com.galdario.presentation.util.extension.customDialogModifier

@Composable
fun ToolTipDialog(
    position: Point,
    message: String,
    onDismissRequest: () -> Unit
) {
    // Gets the action button dimension through the app component rather than `dimensionResource`,
    // then hands it to `withInset` on the bubble.
    val actionButtonSize = AppComponentAccessor.dimensionInDp(R.dimen.action_button_size, LocalContext.current)

    // `usePlatformDefaultWidth = false` stops the platform from capping the dialog at its default
    // width, and `decorFitsSystemWindows = false` lets the window extend behind the system bars.
    // Both let the backdrop `Box` cover the whole screen, so the screen `position` can be used.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        // Tapping anywhere dismisses the tooltip
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismissRequest),
            contentAlignment = Alignment.Center
        ) {
            // The modifier order matters. Inset, top spacing and `customDialogModifier` (given
            // `position` and the top-right corner) are applied before `background`, so the fill
            // and shape cover only the bubble. The last `padding` comes after `background`, so it
            // spaces the content inside the coloured shape.
            Row(
                modifier = Modifier
                    .withInset(actionButtonSize)
                    .padding(top = dimensionResource(R.dimen.tool_tip_top_spacing))
                    .customDialogModifier(
                        position = position,
                        cornerPosition = CustomCornerPosition.TOP_RIGHT
                    )
                    .background(
                        color = AppColors.toolTipBackground,
                        shape = AppShapes.toolTipShape
                    )
                    .padding(dimensionResource(R.dimen.spacing_medium)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `weight(1f)` gives the message whatever width the spacer and icon leave, so a
                // long message wraps instead of pushing the close icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = message,
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_normal)))

                // The close icon handles its own tap with the same callback. With a null content
                // description, accessibility services treat it as decorative.
                Icon(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_normal))
                        .clickable(onClick = onDismissRequest),
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null
                )
            }
        }
    }
}
