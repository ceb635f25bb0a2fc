/*
 * Shows an order's price breakdown as a list of label and price rows, an optional second list of
 * annotation rows and an optional note below them. PriceBreakdown derives the text styles, then
 * gets the rows from preparePriceData and, when annotations are shown, from prepareAnnotationData.
 * Both helpers turn OrderPricing values into PriceRow items, format prices with
 * formatPriceWithAlternative and drop rows whose price text is empty. Both helpers read string and
 * dimension resources, so they are composable and run again on every recomposition. Each list is
 * keyed by fixed integer ids, which must stay unique within that list.
 */
package com.galdario.presentation.component

import com.galdario.R
import formatting.formatPriceWithAlternative
import models.OrderPricing
import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import model.PriceRow
import kotlin.math.round

@Composable
fun PriceBreakdown(
    pricing: OrderPricing,
    showAnnotations: Boolean,
    currencyCode: String,
    currentLanguage: String,
    includeAddOns: Boolean,
    note: AnnotatedString?,
    modifier: Modifier = Modifier
) {
    val priceRowTextStyle = AppTypography.body().copy(color = AppColors.textPrimary)
    val annotationTextStyle = AppTypography.caption().copy(color = AppColors.textSecondary)
    // The rows are AnnotatedStrings, so the body style is turned into a SpanStyle and applied per
    // span rather than through the Text style parameter.
    val spanPriceRowTextStyle = priceRowTextStyle.toSpanStyle()

    // The rows are rebuilt on every recomposition. No remember is used, so every pricing or flag
    // change is picked up directly.
    val basePrices = preparePriceData(pricing, spanPriceRowTextStyle, currencyCode, currentLanguage, includeAddOns)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Only this first list gets the spacing_xxxs gap between rows. The annotation list below
        // has none.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_xxxs)),
        ) {
            // The stable id keys keep each row's identity when rows appear or disappear.
            // LazyColumn rejects duplicate keys, so a new row needs an id not used elsewhere in
            // the same list.
            items(
                count = basePrices.size,
                key = { index -> basePrices[index].id }
            ) { index ->
                val item = basePrices[index]
                // SpaceBetween pushes the label to the start and the price to the end. The per-row
                // padding is how the helpers indent a row or add space above it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(item.paddingValues),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No style argument is passed here, so colour and font come only from the
                    // spans set in the helpers.
                    Text(
                        text = item.title,
                    )
                    // The price is kept to a single line so it never wraps under the label.
                    Text(
                        text = item.subtitle,
                        modifier = Modifier.fillMaxHeight(),
                        maxLines = 1
                    )
                }
            }
        }

        // The strict > 0.0 check hides the whole annotation list when annotationPrice is negative,
        // even though the helper would format a negative value. The tasting annotation row is also
        // hidden when annotationPrice is 0.0, even if tastingAnnotationPrice is non-zero.
        if (showAnnotations && pricing.annotationPrice > 0.0) {
            val annotatedStyle = annotationTextStyle.toSpanStyle()
            // The annotation rows use the caption style in the secondary colour, so they read as
            // smaller text than the main rows.
            val annotations = prepareAnnotationData(pricing, annotatedStyle, currencyCode, currentLanguage)

            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                items(
                    count = annotations.size,
                    key = { index -> annotations[index].id }
                ) { index ->
                    val item = annotations[index]
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(item.paddingValues),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.title,
                        )
                        Text(
                            text = item.subtitle,
                            modifier = Modifier.fillMaxHeight(),
                            maxLines = 1
                        )
                    }
                }
            }
        }

        // isNullOrEmpty treats the AnnotatedString as a CharSequence, so both a null note and a
        // note with no text leave the note out.
        if (!note.isNullOrEmpty())
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.spacing_l)),
                text = note,
                style = annotationTextStyle
            )
    }
}

/**
 * Builds the main rows in display order: base prices, add-ons, then the estimated total. Each
 * price is turned into text or an empty string, and rows with empty text are removed at the end.
 */
@Composable
private inline fun preparePriceData(
    pricing: OrderPricing,
    spanPriceRowTextStyle: SpanStyle,
    currencyCode: String,
    currentLanguage: String,
    includeAddOns: Boolean
): List<PriceRow> {
    // Extra boxes count as portions too. For example, boxCount 2 and extraBoxCount 1 give 3
    // portions. With mealsPerBox 4 that gives totalMeals 12.
    val totalPortions = pricing.boxCount + pricing.extraBoxCount
    val totalMeals = pricing.mealsPerBox * totalPortions

    // The first row's label joins the plural box count and the secondary-coloured plural average
    // text, with a single space between them.
    val averagePrice = buildAnnotatedString {
        withStyle(spanPriceRowTextStyle) {
            append(pluralStringResource(id = R.plurals.order_boxes, totalPortions, totalPortions))
        }
        append(" ")
        withStyle(spanPriceRowTextStyle.copy(color = AppColors.textSecondary)) {
            append(pluralStringResource(id = R.plurals.order_averageBox, totalMeals, totalMeals))
        }
    }

    // Each of these rows formats its price only when it is non-zero, and a null discount also
    // gives empty text. In both cases the final filter removes the row. recurringDiscount is
    // checked only for null, so a value of 0.0 still goes to the formatter. The tasting box row is
    // indented by spacing_m and drawn in the secondary colour, which sets it under the meals row.
    val predicatePricesData = listOf(
        PriceRow(
            id = 1010,
            title = averagePrice,
            subtitle = AnnotatedString(
                text = pricing.mealsPrice.takeIf { it != 0.0 }
                    ?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                    .orEmpty(),
                spanStyle = spanPriceRowTextStyle
            )
        ),
        PriceRow(
            id = 1011,
            title = AnnotatedString(stringResource(R.string.order_tastingBox), spanPriceRowTextStyle.copy(color = AppColors.textSecondary)),
            subtitle = AnnotatedString(
                text = pricing.tastingBoxPrice.takeIf { it != 0.0 }
                    ?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                    .orEmpty(),
                spanStyle = spanPriceRowTextStyle.copy(color = AppColors.textSecondary)
            ),
            paddingValues = PaddingValues(start = dimensionResource(id = R.dimen.spacing_m))
        ),
        PriceRow(
            id = 1020,
            title = AnnotatedString(stringResource(R.string.order_discount), spanPriceRowTextStyle),
            subtitle = AnnotatedString(
                text = pricing.discount?.takeIf { it != 0.0 }?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                    .orEmpty(),
                spanStyle = spanPriceRowTextStyle
            )
        ),
        PriceRow(
            id = 1030,
            title = AnnotatedString(
                text = pluralStringResource(
                    id = R.plurals.order_shippingDiscount,
                    pricing.shippingCount,
                    pricing.shippingCount
                ),
                spanStyle = spanPriceRowTextStyle
            ),
            subtitle = AnnotatedString(
                text = pricing.shippingPrice.takeIf { it != 0.0 }?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                    .orEmpty(),
                spanStyle = spanPriceRowTextStyle
            )
        ),
        PriceRow(
            id = 1031,
            title = AnnotatedString(
                text = stringResource(id = R.string.order_recurringDiscount),
                spanStyle = spanPriceRowTextStyle
            ),
            subtitle = AnnotatedString(
                text = pricing.recurringDiscount?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }.orEmpty(),
                spanStyle = spanPriceRowTextStyle
            )
        ),
        PriceRow(
            id = 1040,
            title = AnnotatedString(stringResource(R.string.order_subtotal), spanPriceRowTextStyle),
            subtitle = AnnotatedString(
                text = pricing.subtotal.takeIf { it != 0.0 }
                    ?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                    .orEmpty(),
                spanStyle = spanPriceRowTextStyle
            )
        )
    )

    // When includeAddOns is false, every add-on is filtered out. Hidden add-ons and add-ons with a
    // zero price are also left out. Ids run 1070, 1071 and so on, skipping 1080, in the order of
    // the remaining add-ons.
    val addOnsPrices = pricing.addOns
        .filter { includeAddOns && !it.isHidden && it.price != 0.0 }
        .mapIndexed { index, addOn ->
            PriceRow(
                id = index + 1070 + if (index >= 10) 1 else 0,
                title = AnnotatedString(
                    // One decimal place only when the percentage is not a whole number
                    addOn.percentage.takeIf { it != 0f }
                        ?.let { String.format("%s (%.${if (it != round(it)) 1 else 0}f%%)", addOn.name, it) }
                        ?: addOn.name,
                    spanPriceRowTextStyle
                ),
                subtitle = AnnotatedString(
                    formatPriceWithAlternative(currencyCode, currentLanguage, addOn.price),
                    spanPriceRowTextStyle
                )
            )
        }

    // The total add-ons row exists only when at least one add-on row survived. So the
    // includeAddOns check inside it is always true when it runs. If addOnsTotal is 0.0, this row
    // gets empty text and is filtered out later, but its id 1060 is still in this list at that
    // point.
    val predicateAddOnsPrices: List<PriceRow> = if (addOnsPrices.isEmpty()) emptyList() else {
        val totalAddOnsPrice = listOf(
            PriceRow(
                id = 1060,
                title = AnnotatedString(stringResource(R.string.order_totalAddOns), spanPriceRowTextStyle),
                subtitle = AnnotatedString(
                    text = pricing.addOnsTotal.takeIf { includeAddOns && it != 0.0 }?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }.orEmpty(),
                    spanStyle = spanPriceRowTextStyle
                ),
                paddingValues = PaddingValues(top = dimensionResource(id = R.dimen.spacing_xs))
            )
        )

        // The individual add-on rows come before their total row, and the total row carries the
        // spacing_xs gap above it.
        addOnsPrices + totalAddOnsPrice
    }

    // The total row is drawn with the bold font family in both label and price. Its top gap is 0
    // when a 1060 row is present, because that row already adds the gap. This check runs before
    // the empty-text filter, so a dropped zero-total add-ons row still removes the gap here.
    val totalPrice = PriceRow(
        id = 1080,
        title = AnnotatedString(stringResource(id = R.string.estimatedPrice), spanPriceRowTextStyle.copy(fontFamily = AppTypography.boldFontFamily)),
        paddingValues = PaddingValues(top = if (predicateAddOnsPrices.any { it.id == 1060 }) 0.dp else dimensionResource(id = R.dimen.spacing_xs)),
        subtitle = AnnotatedString(
            text = pricing.estimatedTotal.takeIf { it != 0.0 }
                ?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                .orEmpty(),
            spanStyle = spanPriceRowTextStyle.copy(fontFamily = AppTypography.boldFontFamily)
        )
    )

    // Base price rows come first, then the add-on rows, then the estimated total. Any row whose
    // subtitle is empty is dropped, so a zero or null price hides its whole row.
    return (predicatePricesData + predicateAddOnsPrices + totalPrice).filter { it.subtitle.isNotEmpty() }
}

/**
 * Builds up to two annotation rows, one for the tasting annotation and one for the general
 * annotation. Each row is kept only when its price is non-zero, because a 0.0 price yields empty
 * text that the trailing filter removes. Ids 2010 and 2020 only need to be unique within this
 * list.
 */
@Composable
private inline fun prepareAnnotationData(
    pricing: OrderPricing,
    annotatedStyle: SpanStyle,
    currencyCode: String,
    currentLanguage: String
): List<PriceRow> = listOf(
    PriceRow(
        id = 2010,
        title = AnnotatedString(
            text = stringResource(id = R.string.order_tastingAnnotation),
            spanStyle = annotatedStyle
        ),
        subtitle = AnnotatedString(
            text = pricing.tastingAnnotationPrice.takeIf { it != 0.0 }
                ?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                .orEmpty(),
            spanStyle = annotatedStyle
        )
    ),
    PriceRow(
        id = 2020,
        title = AnnotatedString(
            text = stringResource(id = R.string.order_annotation),
            spanStyle = annotatedStyle
        ),
        subtitle = AnnotatedString(
            text = pricing.annotationPrice.takeIf { it != 0.0 }?.let { formatPriceWithAlternative(currencyCode, currentLanguage, it) }
                .orEmpty(),
            spanStyle = annotatedStyle
        )
    )
).filter { it.subtitle.isNotEmpty() }
