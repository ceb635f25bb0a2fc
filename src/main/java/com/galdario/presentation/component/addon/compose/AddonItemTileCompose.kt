/*
 * Lays out an add-on as a vertical column: image, title, optional subtitle, price row and, when
 * the config asks for them, the count controls. A tap on the tile passes the AddOnItem to
 * onTileClick. The "+" and "−" texts each wrap the item in a new AddOnHolderEvent for the primary
 * and secondary callbacks. The composable keeps no state, so the count shown comes from itemCount
 * and changes only when the caller passes an updated item.
 */
package com.galdario.presentation.component.addon.compose

import addonholder.AddOnHolderConfig
import addonholder.AddOnHolderEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import image.AsyncImage
import com.galdario.presentation.component.addon.AddOnItem
import addoncallback.AddOnAction
import theme.AppColors
import theme.AppTypography

/**
 * One add-on as a tile: its picture, title, subtitle and price (the list price struck through
 * where a discounted price is given). With [AddOnHolderConfig.showAddMealButton] it has a "+"
 * button, and once the add-on is in the box a "−" button and the count between them.
 */
@Composable
fun addonItemTile(
    modifier: Modifier = Modifier,
    addOnItem: AddOnItem,
    addOnHolderConfig: AddOnHolderConfig,
    onTileClick: AddOnAction<AddOnItem>? = null,
    onPrimaryButtonClick: AddOnAction<AddOnHolderEvent>? = null,
    onSecondaryButtonClick: AddOnAction<AddOnHolderEvent>? = null
) {
    // The column is clickable only when onTileClick is given; with null it neither reacts nor
    // shows a press indication.
    Column(
        modifier = modifier.clickable(enabled = onTileClick != null) { onTileClick?.onAction(addOnItem) },
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The image is cropped into a 4:3 box that spans the full width, with 8dp rounded corners.
        // The background colour, clipped to the same shape, fills the box wherever no image is
        // drawn.
        AsyncImage(
            model = addOnItem.imageUrl,
            contentDescription = addOnItem.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.imageBackground)
        )
        Text(text = addOnItem.title, color = AppColors.titleText, style = AppTypography.itemTitle())
        // An empty subtitle adds no Text, so the column gets no extra 4dp gap either.
        if (addOnItem.subtitle.isNotEmpty()) {
            Text(text = addOnItem.subtitle, color = AppColors.textSecondary, style = AppTypography.itemDetail())
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val discounted = addOnItem.discountedPrice
            // For example, discountedPrice "3.99" with price "5.99" shows "3.99" followed by a
            // struck-through "5.99". With no discount, the price alone shows in the primary style,
            // and with both null the row is empty.
            if (discounted != null) {
                Text(text = discounted, color = AppColors.textPrimary, style = AppTypography.bodyMedium())
                addOnItem.price?.let {
                    Text(
                        text = it,
                        color = AppColors.textSecondary,
                        style = AppTypography.caption().copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
            } else {
                addOnItem.price?.let {
                    Text(text = it, color = AppColors.textPrimary, style = AppTypography.bodyMedium())
                }
            }
        }
        if (addOnHolderConfig.showAddMealButton) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A count of 0 or less hides both the "−" and the count, leaving only "+".
                if (addOnItem.itemCount > 0) {
                    // The buttons are plain Text made clickable. Because the 8dp padding comes
                    // after clickable, the padding is part of the tap area.
                    Text(
                        text = "−",
                        modifier = Modifier
                            .clickable { onSecondaryButtonClick?.onAction(AddOnHolderEvent(addOnItem)) }
                            .padding(8.dp),
                        style = AppTypography.itemTitle()
                    )
                    Text(text = addOnItem.itemCount.toString(), style = AppTypography.itemTitle())
                }
                // The "+" shows at any count. If its callback is null, a tap still registers but
                // does nothing.
                Text(
                    text = "+",
                    modifier = Modifier
                        .clickable { onPrimaryButtonClick?.onAction(AddOnHolderEvent(addOnItem)) }
                        .padding(8.dp),
                    style = AppTypography.itemTitle()
                )
            }
        }
    }
}
