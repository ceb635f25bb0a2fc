/*
 * Shows a full-screen notice for a missing network connection. It is a centered column holding an
 * error image, a message and a retry button, all loaded from app resources. The caller's modifier
 * goes on the outer Box, with fillMaxSize added after it. Taps on the button go to onClick, which
 * defaults to an empty lambda, so the screen still renders when no handler is passed.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galdario.R
import theme.AppColors
import theme.AppTypography

@Composable
fun NetworkErrorScreen(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // wrapContentSize(Center) together with align(Center) keeps the column only as big as its
        // children and centers it in the Box on both axes. spacedBy puts a dimen_10dp gap between
        // the image, text and button, and adds none before the first or after the last.
        Column(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(id = R.dimen.dimen_10dp)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.network_error),
                contentDescription = stringResource(id = R.string.accessibility_error_no_network_wifi_icon),
            )
            // TextAlign.Center only has a visible effect when the message wraps onto several
            // lines, because the column already centers a single-line text horizontally.
            Text(
                text = stringResource(id = R.string.error_no_network),
                style = AppTypography.bodyTextStyle(),
                color = AppColors.textColor,
                textAlign = TextAlign.Center,
            )
            // The label's 18.sp font size overrides whatever size bodyTextStyle sets. The border
            // is dimen_2dp wide and drawn in buttonBorderColor on top of the tonal shape.
            Button(
                onClick = onClick,
                content = {
                    Text(
                        text = stringResource(id = R.string.action_retry),
                        style = AppTypography.bodyTextStyle(),
                        fontSize = 18.sp,
                    )
                },
                shape = ButtonDefaults.filledTonalShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainerColor,
                    contentColor = AppColors.buttonContentColor,
                ),
                border = BorderStroke(
                    dimensionResource(id = R.dimen.dimen_2dp),
                    AppColors.buttonBorderColor
                ),
            )
        }
    }
}
