/*
 * Holds top-level composable lambdas for add-on tiles: a plain icon from a drawable resource, and
 * a preview that gives addonItemTile a filled AddOnItem and a config with the add-meal button
 * shown. The preview's modifier applies 8dp padding, a 250dp width, a light gray border, then
 * another 8dp padding. The border therefore wraps the 250dp box, and the content gets 250 − 16 =
 * 234dp.
 */
package com.galdario.presentation.component.addon.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galdario.R
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.addon.AddOnItemCategory
import addonholder.AddOnHolderConfig

/**
 * Its contentDescription is null, so accessibility services treat the icon as decorative.
 */
val iconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_abbc),
        contentDescription = null,
    )
}

// Sample tile filled with test data.
val previewContent: @Composable () -> Unit = {
    addonItemTile(
        modifier = Modifier
            .padding(8.dp)
            .width(250.dp)
            .border(
                width = 2.dp,
                color = Color.LightGray
            )
            .padding(8.dp),
        addOnItem = AddOnItem(
            id = 123123,
            title = "Test addon tile",
            subtitle = "here is subtitle",
            imageUrl = "https://cdn.example/images/sharing/logo.png",
            addOnItemCategory = AddOnItemCategory(id = 1, name = "category"),
            price = "$6.0",
            discountedPrice = "$7.0",
            categories = listOf(AddOnItemCategory(1, "Climate hero"), AddOnItemCategory(2, "High veggie")),
            last30DaysLowestPrice = "128.64 $",
            itemCount = 256
        ),
        addOnHolderConfig = AddOnHolderConfig(
            showAddMealButton = true,
            tileWidthRelatedToScreenWidth = 0.815f
        )
    )
}
