/*
 * Renders a titled list of product variants as selectable rows, each with a title, an optional
 * monthly fee and a radio button. ProductVariantComposeView turns each VariantsItem's itemType
 * into a fee label and a color, then passes only plain values to RenderVariantItem, so the row
 * never sees item types. Selection is not kept here: a row reports its id through onClick, and the
 * caller must supply variants with new isSelected flags for the highlight to move. Tapping the row
 * and tapping its radio button send the same id.
 */
package com.galdario.presentation.component.productVariant.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.util.extension.removedRippleClickable
import theme.AppColors
import theme.AppTypography

@Composable
fun ProductVariantComposeView(
    modifier: Modifier = Modifier,
    variants: List<VariantsItem>,
    onClick: ((Int) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_dim02))
    ) {
        RenderTitle()

        // The title ends up the spacer plus two spacedBy gaps above the first row, while rows are
        // one gap apart.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_dim02)))

        // Only premium and saver types get a fee; any other type yields a null pair, which makes
        // the row leave out the fee line. For example, a premium item shows its feeLabel() in
        // AppColors.premiumFee.
        variants.forEach { variantItem ->
            val (feeText, feeTextColor) = when (val itemType = variantItem.itemType) {
                is ItemType.PremiumRecipeCardType ->
                    itemType.feeLabel() to AppColors.premiumFee
                is ItemType.SaverRecipeCardType ->
                    itemType.feeLabel() to AppColors.saverFee
                else ->
                    null to null
            }
            RenderVariantItem(
                modifier = Modifier.fillMaxWidth(),
                id = variantItem.id,
                isSelected = variantItem.isSelected,
                title = variantItem.title,
                fee = feeText,
                feeColor = feeTextColor,
                onClick = onClick
            )
        }
    }
}

@Composable
fun RenderTitle(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.app_title),
            style = AppTypography.titleStyle(),
            color = AppColors.textPrimary
        )
    }
}

@Composable
fun RenderVariantItem(
    modifier: Modifier = Modifier,
    id: Int,
    isSelected: Boolean,
    title: String,
    fee: String?,
    feeColor: Color?,
    onClick: ((Int) -> Unit)?
) {
    // Each remember is keyed on the value it returns, so it recomputes whenever that parameter
    // changes and never holds an older value.
    val selected = remember(isSelected) { isSelected }
    val rememberedTitle = remember(title) { title }
    val rememberedFee = remember(fee) { fee }
    val rememberedFeeColor = remember(feeColor) { feeColor }

    // The border is applied to the caller's modifier before the click handler and padding, so it
    // surrounds the whole padded row.
    val borderModifier = if (selected) {
        modifier.border(
            width = dimensionResource(R.dimen.size_dim11),
            color = AppColors.selectedBorder,
            shape = RoundedCornerShape(dimensionResource(R.dimen.size_dim10_x))
        )
    } else {
        modifier
    }

    // The whole row calls onClick with this id; when onClick is null, a tap does nothing.
    Box(
        modifier = borderModifier
            .removedRippleClickable({ onClick?.invoke(id) }, true)
            .padding(
                horizontal = dimensionResource(R.dimen.size_dim05),
                vertical = dimensionResource(R.dimen.size_dim06_5x)
            )
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_dim02_5x))
        ) {
            // The selected row's title uses the emphasized style, so selection shows in the text
            // as well as in the border.
            val titleTextStyle = if (selected) {
                AppTypography.bodyEmphasized()
            } else {
                AppTypography.body()
            }
            Text(text = rememberedTitle, style = titleTextStyle, color = AppColors.textPrimary)

            // The fee line needs both values; the list composable sets them together, so they are
            // both null or both present.
            if (rememberedFee != null && rememberedFeeColor != null) {
                val perMonthText = stringResource(R.string.app_mon)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = rememberedFee, style = AppTypography.bodyEmphasized(), color = rememberedFeeColor)

                    Text(
                        text = " / $perMonthText",
                        style = AppTypography.body(),
                        color = AppColors.textPrimary
                    )
                }
            }
        }

        // scale(1.2f) draws the button 20% larger than its dim08 size without changing the space
        // it takes in layout. Both colors are the same, so selection shows only by the filled dot.
        RadioButton(
            selected = selected,
            onClick = { onClick?.invoke(id) },
            modifier = Modifier
                .scale(1.2f)
                .align(Alignment.CenterEnd)
                .size(dimensionResource(R.dimen.size_dim08)),
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.radioButton,
                unselectedColor = AppColors.radioButton
            )
        )
    }
}
