/*
 * Renders the body of a recipe details screen from an optional RecipeDetailsState.Details: first a
 * header with title, subtitle, info and tags, then optional sections for product variants,
 * description, nutrition and allergen links, rating, ingredients, cooking steps and chef. Each
 * field is read out of the details with remember, so missing data falls back to empty text, empty
 * lists or false, and a whole section disappears when its value is null. Taps, expansions and
 * variant selections are not handled here; each is forwarded to a matching UserInteractor
 * callback.
 */
package com.galdario.presentation.feature.recipeDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galdario.presentation.component.productVariant.compose.ProductVariantComposeView
import com.galdario.presentation.compose.ExpandableText
import com.galdario.presentation.compose.RatingBar
import com.galdario.presentation.compose.RecipeInfo
import com.galdario.presentation.compose.RecipeTags
import com.galdario.presentation.feature.recipeDetails.basicList.BasicList
import com.galdario.presentation.feature.recipeDetails.chef.ChefBio
import com.galdario.presentation.feature.recipeDetails.cookingOverview.CookingSteps
import com.galdario.presentation.feature.recipeDetails.productIngredients.LocalIngredientsBadge
import com.galdario.presentation.feature.recipeDetails.productIngredients.ProductIngredientsCompose
import com.galdario.presentation.util.compose.highlightable
import com.galdario.presentation.util.extension.removedRippleClickable
import interactor.UserInteractor
import recipedetailsstate.RecipeDetailsState
import theme.AppColors
import theme.AppShapes
import theme.AppTypography

/**
 * Keeps no state of its own apart from remembered values: the caller owns details and the
 * highlighted flag. Passing null details still renders the header, the description and the link
 * row with empty values instead of skipping them.
 */
@Composable
fun Content(
    modifier: Modifier,
    highlighted: Boolean = false,
    details: RecipeDetailsState.Details? = null,
    userInteractor: UserInteractor
) {
    // Each remember is keyed on the one field it reads, so a new details object recomputes only
    // the values whose field compares unequal. With details null, title becomes an empty string
    // and the header Text still takes its place.
    val title: String = remember(details?.title) { details?.title ?: "" }
    val subTitle: String = remember(details?.subtitle) { details?.subtitle ?: "" }
    val infoText = remember(details?.infoText) { details?.infoText }
    val tag1 = remember(details?.primaryTag) { details?.primaryTag }
    val tag2 = remember(details?.secondaryTag) { details?.secondaryTag }
    // Null info items and tags become empty lists, so RecipeInfo and RecipeTags are always called,
    // unlike the sections below, which are guarded by null checks.
    val infoItems = remember(details?.infoItems) { details?.infoItems ?: emptyList() }
    // Defaults to false, which picks the disabled, non-clickable allergen text in the link row.
    val hasAllergenInfo = remember(details?.isAllergenInfoAvailable) { details?.isAllergenInfoAvailable ?: false }
    val tags = remember(details?.tags) { details?.tags ?: emptyList() }
    // These values stay nullable because each null check below decides whether its section,
    // together with its dividers, is drawn at all.
    val productsInfo = remember(details?.productVariants) { details?.productVariants }
    val description: String = remember(details?.description) { details?.description ?: "" }
    val ingredients = remember(details?.ingredients) { details?.ingredients }
    val firstBasicList = remember(details?.firstBasicList) { details?.firstBasicList }
    val secondBasicList = remember(details?.secondBasicList) { details?.secondBasicList }
    val cookingOverview: String? = remember(details?.cookingOverview) { details?.cookingOverview }
    val steps = remember(details?.cookingSteps) { details?.cookingSteps }
    val chef = remember(details?.chef) { details?.chef }
    // takeIf turns an empty overview into null, so an empty overview is treated the same as a
    // missing one and adds no trailing spacer.
    val chefOverview: String? = remember(details?.chefOverview) { details?.chefOverview?.takeIf { it.isNotEmpty() } }
    val recipeRating = remember(details?.rating) { details?.rating }
    // Only checked for null below, so a count of 0 still shows the badge.
    val localIngredientsCount: Int? = remember(details?.localIngredientsCount) { details?.localIngredientsCount }

    Box(modifier = modifier) {
        // The outer column supplies the vertical padding and the uniform gap between top-level
        // sections. Horizontal insets are left to each child, so a full-width component can opt
        // out of them.
        Column(
            modifier = Modifier.fillMaxSize().padding(vertical = dimensionResource(2131165406)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166100))
        ) {
            // Shared by most children to give them full width with the standard horizontal inset.
            // Modifier is immutable, so the padding or highlightable calls added to it below build
            // new chains and never change what other users of contentModifier get.
            val contentModifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165407))

            // The header block gets extra top padding added to the shared side inset, and its two
            // inner blocks are spaced by their own gap.
            Column(
                modifier = contentModifier.padding(top = dimensionResource(2131165721)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165718))
            ) {
                // The same highlighted flag is applied to the title block, the info and tags block
                // and the description, so those three areas change together.
                Column(
                    modifier = Modifier.fillMaxWidth().highlightable(highlighted = highlighted),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165724))
                ) {
                    // Title and subtitle always render, even as empty strings, so the header keeps
                    // its layout when details are missing.
                    Text(title, color = AppColors.textPrimary(), style = AppTypography.title())
                    Text(subTitle, color = AppColors.textSecondary(), style = AppTypography.body())
                }

                Column(
                    modifier = Modifier.fillMaxWidth().highlightable(highlighted = highlighted),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165721))
                ) {
                    RecipeInfo(Modifier.fillMaxWidth(), infoText, infoItems)

                    RecipeTags(Modifier.fillMaxWidth(), tag1, tag2, tags)
                }
            }

            // Product variants come with a divider above and below. When productsInfo is null,
            // neither the dividers nor the variant view is emitted.
            if (productsInfo != null) {
                Divider(modifier = contentModifier, color = AppColors.divider)

                // The selected position reported by the view is passed straight to the interactor,
                // with no check or mapping here.
                ProductVariantComposeView(
                    modifier = contentModifier,
                    variants = productsInfo,
                    onClick = { selectedVariationPosition ->
                        userInteractor.onVariantSelectedListener(
                            selectedVariationPosition
                        )
                    }
                )

                Divider(modifier = contentModifier, color = AppColors.divider)
            }

            // The description collapses to three lines, with the more and less labels taken from
            // string resources. onExpand only notifies the interactor; no expanded state is kept
            // in this function.
            ExpandableText(
                modifier = contentModifier.highlightable(highlighted = highlighted),
                text = description,
                maxLines = 3,
                textStyle = AppTypography.body(),
                color = AppColors.textBody,
                collapsedStyle = AppTypography.bodySmall(),
                collapsedColor = AppColors.link,
                moreText = stringResource(2132083106),
                lessText = stringResource(2132083105),
                onExpand = { userInteractor.onDescriptionExpandedClickListener() }
            )

            // In the link row, the nutrition label is always clickable, the middle caption is
            // plain text, and the third item depends on hasAllergenInfo.
            Row(
                modifier = contentModifier,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165721))
            ) {
                Text(
                    text = stringResource(2132083281),
                    modifier = Modifier.clickable { userInteractor.onNutritionInformationClickListener() },
                    color = AppColors.link,
                    style = AppTypography.bodySmall()
                )
                Text(
                    text = stringResource(2132083548),
                    color = AppColors.textCaption,
                    style = AppTypography.bodySmall()
                )
                // When allergen info exists, the label is a clickable link styled like the
                // nutrition link. Otherwise a different string is shown in the disabled colour and
                // body style, with no click handler.
                if (hasAllergenInfo) {
                    Text(
                        text = stringResource(2132083280),
                        modifier = Modifier.clickable { userInteractor.onAllergensInformationClickListener() },
                        color = AppColors.link,
                        style = AppTypography.bodySmall()
                    )
                } else {
                    Text(
                        text = stringResource(2132083279),
                        color = AppColors.textDisabled,
                        style = AppTypography.body()
                    )
                }
            }

            // The rating block appears only when a rating exists and isRatingVisible returns true.
            // Inside it, a null number selects the unrated prompt and any other value selects the
            // star bar, and both branches send taps to the same onRatingClickListener.
            if (recipeRating != null && recipeRating.isRatingVisible()) {
                val number = recipeRating.number
                // In both branches the modifier chain runs clickable, then the width cap, then the
                // border or background, then the inner padding. As a result, the decoration wraps
                // the padded content and the whole block is limited to a maximum width.
                if (number == null) {
                    // Not rated yet: bordered prompt without stars
                    Row(
                        modifier = contentModifier
                            .removedRippleClickable { userInteractor.onRatingClickListener() }
                            .requiredWidthIn(max = dimensionResource(2131165309))
                            .border(dimensionResource(2131165720), AppColors.border, AppShapes.rounded)
                            .padding(dimensionResource(2131165722)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // contentDescription is null, so only the following Text describes the
                        // prompt to accessibility services.
                        Icon(
                            painter = painterResource(2131231102),
                            contentDescription = null,
                            tint = AppColors.textPrimary()
                        )
                        Spacer(modifier = Modifier.size(dimensionResource(2131165721)))
                        Text(
                            text = stringResource(2132082828),
                            color = AppColors.textMuted,
                            style = AppTypography.bodySmall()
                        )
                    }
                } else {
                    Column(
                        modifier = contentModifier
                            .removedRippleClickable { userInteractor.onRatingClickListener() }
                            .requiredWidthIn(max = dimensionResource(2131165309))
                            .background(AppColors.ratingBackground(), AppShapes.rounded)
                            .padding(dimensionResource(2131165721)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // number was checked for null above and is a local val, so it is
                        // smart-cast to non-null for RatingBar.
                        RatingBar(
                            modifier = Modifier.height(dimensionResource(2131166129)),
                            rate = number,
                            color = AppColors.ratingStar
                        )
                        Spacer(modifier = Modifier.size(dimensionResource(2131165721)))
                        Text(
                            text = stringResource(2132082878),
                            color = AppColors.link,
                            style = AppTypography.caption()
                        )
                    }
                }
            }

            // The badge and both basic lists are nested inside this block, so they are skipped
            // whenever ingredients is null, even if their own values are present.
            if (ingredients != null) {
                Divider(modifier = contentModifier, color = AppColors.divider)
                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165718))
                ) {
                    Text(
                        text = stringResource(2132082877),
                        color = AppColors.textPrimary(),
                        style = AppTypography.sectionTitle()
                    )

                    Text(
                        text = stringResource(2132082876),
                        color = AppColors.textBody,
                        style = AppTypography.body()
                    )

                    ProductIngredientsCompose(contentModifier, ingredients)

                    if (localIngredientsCount != null) {
                        // align comes from the enclosing Column scope and centres only the badge;
                        // the other children keep the full width from contentModifier.
                        LocalIngredientsBadge(Modifier.align(Alignment.CenterHorizontally), localIngredientsCount)
                    }

                    // Each basic list is drawn independently with its own title resource, so
                    // either one may appear without the other.
                    if (firstBasicList != null) {
                        BasicList(
                            modifier = contentModifier,
                            title = stringResource(2132083276),
                            items = firstBasicList
                        )
                    }

                    if (secondBasicList != null) {
                        BasicList(
                            modifier = contentModifier,
                            title = stringResource(2132083282),
                            items = secondBasicList
                        )
                    }
                }
            }

            // Only steps decides whether this section, its divider and its heading are shown.
            // cookingOverview may be null and is passed through unchanged as the steps title.
            if (steps != null) {
                Divider(modifier = contentModifier, color = AppColors.divider)

                Text(
                    text = stringResource(2132082833),
                    modifier = contentModifier,
                    color = AppColors.textPrimary(),
                    style = AppTypography.sectionTitle()
                )

                // Gets plain full width plus the standard inset as contentPadding, instead of
                // contentModifier, so the inset is applied inside the component rather than around
                // it.
                CookingSteps(
                    modifier = Modifier.fillMaxWidth(),
                    title = cookingOverview,
                    steps = steps,
                    contentPadding = PaddingValues(horizontal = dimensionResource(2131165407)),
                    onClick = { userInteractor.onCookingStepsClickListener() }
                )
            }

            // The chef section follows the same divider, heading and content pattern and is shown
            // only when chef is non-null.
            if (chef != null) {
                Divider(modifier = contentModifier, color = AppColors.divider)

                Text(
                    text = stringResource(2132083277),
                    modifier = contentModifier,
                    color = AppColors.textPrimary(),
                    style = AppTypography.sectionTitle()
                )

                ChefBio(
                    modifier = contentModifier,
                    item = chef
                )
            }

            // Depends only on chefOverview, not on chef, so this bottom space can appear even when
            // the chef section is hidden.
            if (chefOverview != null) {
                Spacer(modifier = Modifier.height(dimensionResource(2131165726)))
            }
        }
    }
}
