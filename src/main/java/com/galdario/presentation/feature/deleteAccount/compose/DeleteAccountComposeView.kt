/*
 * Renders the account-deletion screen: a top bar with a back arrow, a scrollable explanation with
 * two bulleted lists, and two full-width buttons under it. DeleteAccountComposeView holds no state
 * and deletes nothing itself; each tap is passed to one of the three callbacks it receives, so the
 * caller decides what happens next. Each bulleted list is built as a BulletBlock from string
 * resources and handed to RenderBulletBlock, which draws the title and passes every item to
 * BulletString. All gaps come from dimension resources, so the sizes follow those resource values.
 */
package com.galdario.presentation.feature.deleteAccount.compose

import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galdario.R
import com.galdario.presentation.component.loadingButton.ButtonType
import com.galdario.presentation.component.loadingButton.LoadingButton
import model.BulletBlock

/**
 * The opt-in is needed for TopAppBar, which Material 3 marks as experimental; without it the call
 * does not compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountComposeView(onBackClickListener: () -> Unit, onDeleteAccountListener: () -> Unit, onKeepAccountListener: () -> Unit) {
    // Scaffold hands its inner padding to the content lambda. The Column applies it before the
    // horizontal padding, so the text starts below the top bar instead of under it.
    Scaffold(topBar = {
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = { onBackClickListener() }) {
                    // The arrow takes its tint from AppColors.onBackgroundColor, so it follows the
                    // theme colour rather than a fixed value.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = AppColors.onBackgroundColor
                    )
                }
            })
    }) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = dimensionResource(id = R.dimen.spacing12))
        ) {
            // The text column and the button column below are stacked in one Column. The text
            // takes the remaining height above the buttons and scrolls when it does not fit.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(id = R.string.label_msg_delete_account),
                    style = AppTypography.headline,
                )
                // The spacer is only the gap between the headline and the first body paragraph.
                // The bullet blocks add their own padding.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing8)))
                Text(
                    text = stringResource(id = R.string.label_msg_delete_blocker_befor_you_continue),
                    style = AppTypography.body,
                )
                // The block is built again on every recomposition from resource strings, so the
                // shown text follows the current locale. The list order is the display order.
                RenderBulletBlock(
                    block = BulletBlock(
                        stringResource(id = R.string.label_msg_delete_blocker_you_will_loose),
                        listOf(
                            stringResource(id = R.string.label_msg_delete_blocker_all_your_deliveries),
                            stringResource(id = R.string.label_msg_delete_blocker_subscription),
                            stringResource(id = R.string.label_msg_delete_blocker_gift_invitations),
                            stringResource(id = R.string.label_msg_delete_blocker_stored_userdata_recipes),
                        )
                    )
                )
                // This paragraph sits between the two bullet blocks. Each block's 24 bottom
                // padding gives the gap above it.
                Text(
                    text = stringResource(id = R.string.label_msg_delete_blocker_info),
                    style = AppTypography.body,
                )
                // Built the same way as the first block. Adding or removing a string here changes
                // the number of rows shown.
                RenderBulletBlock(
                    block = BulletBlock(
                        stringResource(id = R.string.label_msg_delete_blocker_need_to_know),
                        listOf(
                            stringResource(id = R.string.label_msg_delete_blocker_data_retention_policy),
                            stringResource(id = R.string.label_msg_delete_blocker_wait_for_the_next_delivery_cycle),
                            stringResource(id = R.string.label_msg_delete_blocker_register_with_the_same_details),
                            stringResource(id = R.string.label_msg_delete_blocker_pause_instead),
                        )
                    )
                )
            }
            // Action buttons pinned to the bottom of the screen
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The keep-account action sits first and uses the PRIMARY_ROUNDED style. Its click
                // only calls onKeepAccountListener.
                LoadingButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.button_text_delete_continue_without_delete),
                    onClick = { onKeepAccountListener() },
                    buttonType = ButtonType.PRIMARY_ROUNDED
                )
                // This 24 gap separates the two actions.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing24)))
                // Delete uses a plain Material 3 Button with the tonal shape and the delete
                // colours from AppColors. Only its click calls onDeleteAccountListener.
                Button(
                    onClick = { onDeleteAccountListener() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = ButtonDefaults.filledTonalShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.deleteButtonBackground,
                        contentColor = AppColors.deleteButtonText
                    )
                ) {
                    Text(text = stringResource(id = R.string.button_text_delete_delete_account))
                }
                // The trailing spacer keeps the delete button 24 off the bottom edge of the padded
                // Column.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing24)))
            }
        }
    }
}

/**
 * Draws one bullet row: a marker text, then the item text, with a gap of spacing between them. Top
 * alignment keeps the marker level with the first line when a long item wraps onto several lines.
 * Both texts use the bulletText colour and body style.
 */
@Composable
fun BulletString(modifier: Modifier = Modifier, text: String, spacing: Dp) {
    Row(modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // The same marker string is shown on every row. Nothing here counts items or numbers them.
        Text(text = stringResource(id = R.string.label_number_bullet), color = AppColors.bulletText, style = AppTypography.body)
        Text(text = text, color = AppColors.bulletText, style = AppTypography.body)
    }
}

/**
 * Lays out one BulletBlock: 16 of top padding, the title, a 24 gap, the item rows, then 24 of
 * bottom padding. For the four-item lists above, that is a title followed by four indented rows.
 */
@Composable
fun RenderBulletBlock(block: BulletBlock) {
    // Read once so that the row indent and the marker-to-text gap stay the same value, 8.
    val spacing8 = dimensionResource(id = R.dimen.spacing8)
    // Each block is a plain Column, so it can sit inside the vertically scrollable text column,
    // which measures its children with unbounded height.
    Column(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.spacing16),
            bottom = dimensionResource(id = R.dimen.spacing24)
        )
    ) {
        // The title and its spacer are always laid out together. With an empty item list the
        // block shows only the title.
        Text(
            text = block.title,
            style = AppTypography.blockTitle,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing24)))
        // Rows are drawn in list order with no extra space between them. Each row's height comes
        // from its own text.
        block.items.forEach { item ->
            BulletString(
                modifier = Modifier.padding(start = spacing8),
                spacing = spacing8,
                text = item
            )
        }
    }
}
