package com.galdario.presentation.component.productVariant.compose

import com.galdario.presentation.component.recipeCard.entity.ItemType
import java.util.Locale

/** The fee of a premium variant over the box price, e.g. "+ 2.50". */
fun ItemType.PremiumRecipeCardType.feeLabel(): String = String.format(Locale.getDefault(), "+ %.2f", fee)

/** The saving of a saver variant under the box price, e.g. "- 1.00". */
fun ItemType.SaverRecipeCardType.feeLabel(): String = String.format(Locale.getDefault(), "- %.2f", fee)
