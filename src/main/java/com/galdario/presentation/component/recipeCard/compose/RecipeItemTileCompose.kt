/*
 * Renders one recipe as a vertical tile. The tile has an image with a favourite heart, a
 * plus/minus stepper or an add button, and badges laid over it, then the title, subtitle, tags,
 * rating and type label. Flags in RecipeCardConfiguration decide which sections are composed, and
 * RecipeItem supplies their content. Local state holds the bookmark flag, the heart animation flag
 * and a count taken from itemCount. Selection (count above zero) sets the image border, the button
 * colours, and whether the stepper replaces the add button. User actions leave through the
 * optional ActionListeners, and a null listener either disables its control or makes the tap do
 * nothing.
 */
package com.galdario.presentation.component.recipeCard.compose

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.galdario.R
import com.galdario.presentation.component.compose.badgeWithIcon
import com.galdario.presentation.component.plusMinus.PlusMinusView
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.component.recipeCard.entity.RatingStatus
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItemType
import com.galdario.presentation.compose.RatingBar
import com.galdario.presentation.compose.RecipeTags
import com.galdario.presentation.compose.RecipeTimeRow
import com.galdario.presentation.compose.images.heartImageVector
import com.galdario.presentation.util.extension.removedRippleClickable
import favourite.FavouriteChange
import imageloading.rememberImageRequest
import listener.ActionListener
import mapper.createRecipeCardClick
import plusminus.MinusClickListener
import plusminus.PlusClickListener
import recipecard.RecipeCardClick
import recipecard.RecipeCardConfiguration
import theme.AppColors
import theme.AppShapes
import theme.AppTypography

/**
 * Every listener is optional: a null onItemClick disables the image click, and a null
 * onRatingChange disables the heart. A null onPlusClick, onMinusClick or onDoneClick leaves the
 * control tappable but the tap does nothing.
 */
@Composable
fun RecipeItemTileCompose(
  modifier: Modifier = Modifier,
  recipeItem: RecipeItem,
  configuration: RecipeCardConfiguration,
  onItemClick: ActionListener<RecipeItem>? = null,
  onPlusClick: ActionListener<RecipeCardClick>? = null,
  onMinusClick: ActionListener<RecipeCardClick>? = null,
  onRatingChange: ActionListener<FavouriteChange>? = null,
  onDoneClick: ActionListener<RecipeItem>? = null
) {
  // Keyed on the incoming isBookmarked, so a new value from the caller replaces the locally
  // toggled state. Between such changes, a tap's flip survives recomposition.
  val isBookmarked = remember(recipeItem.isBookmarked) { mutableStateOf(recipeItem.isBookmarked) }
  // Set to true by a heart tap and set back to false only through animationListener.
  val animating = remember { mutableStateOf(false) }
  // Remembered once, so heartImageVector gets the same lambda on every recomposition. It writes
  // state only when animating is true, which avoids a needless write.
  val animationListener = remember { { if (animating.value) animating.value = false } }
  // heart and emptyHeart are always opposites, so the vector shows exactly one of the two heart
  // forms, plus the current animation flag.
  val painter = rememberVectorPainter(
    image = heartImageVector(
      heart = isBookmarked.value,
      emptyHeart = !isBookmarked.value,
      animating = animating.value,
      animationListener = animationListener
    )
  )
  // Re-read only when itemCount changes; the stepper and selection logic below all work from this
  // value.
  val count = remember(recipeItem.itemCount) { recipeItem.itemCount }
  // Recreated whenever count changes; for example, count 0 gives false and count 2 gives true.
  val isSelected = remember(count) { derivedStateOf { count > 0 } }
  // Recomputed on every recomposition; a non-null result switches the tile from stepper mode to
  // badge mode.
  val variantInfo = recipeItem.itemType.variantInfo()
  val hasVariantInfo = remember(variantInfo) { variantInfo != null }
  val isPremium = remember(recipeItem.itemType) { recipeItem.itemType is RecipeItemType.PremiumRecipe }
  val isCoreDown = remember(recipeItem.itemType) { recipeItem.itemType is RecipeItemType.CoreDownRecipe }
  // The stepper appears only for a selected item without variant info. With count 3 and no variant
  // info it shows; with count 3 and variant info the add button stays, in selected colours.
  val isPlusMinusComponent = remember(isSelected.value, hasVariantInfo) {
    derivedStateOf { isSelected.value && !hasVariantInfo }
  }
  // Yields an icon only when variant info exists, and the null case hides the icon badge through
  // the let below.
  val badgeIcon = remember(hasVariantInfo) {
    derivedStateOf { if (hasVariantInfo) R.drawable.ic_transparent else null }
  }

  // One shape drives the clip and the border, so the border follows the same rounded corners as
  // the image.
  val shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_xsmall))
  // Default button colours, replaced by the selected pair when count is above zero.
  var fabContainerColor = AppColors.fabContainer
  var fabContentColor = AppColors.fabContent

  // Create modifiers
  var imageModifier = Modifier
    .fillMaxWidth()
    .aspectRatio(configuration.imageAspectRatio)
    .clip(shape = shape)
    .background(color = AppColors.imageBackground)
    .clickable(enabled = onItemClick != null) { onItemClick?.onAction(recipeItem) }
  // The border is appended after clip, background and clickable, and is drawn with the same shape
  // as the clip.
  if (isSelected.value) {
    imageModifier = imageModifier.border(
      width = dimensionResource(id = R.dimen.spacing_xsmall),
      color = AppColors.borderColor,
      shape = shape
    )
    fabContainerColor = AppColors.selectedContainer
    fabContentColor = AppColors.selectedContent
  }

  // The outer column stacks the image box, the text block and the optional rows with spacing_small
  // between them.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(
      space = dimensionResource(id = R.dimen.spacing_small),
      alignment = Alignment.Top
    )
  ) {
    // The box layers the image first and then the heart, button and badges, each aligned to its
    // own corner.
    Box(modifier = Modifier.fillMaxWidth()) {
      // Recipe image
      AsyncImage(
        modifier = imageModifier,
        model = rememberImageRequest(recipeItem.bannerUrl, imageName = "recipe_image_${recipeItem.id}"),
        contentDescription = recipeItem.title,
        contentScale = ContentScale.Crop
      )

      // Favourite Button
      if (configuration.showFavourite) {
        // The haptic handle is read here during composition, because a composition local cannot be
        // read inside the onClick lambda.
        val haptic = LocalHapticFeedback.current
        // Tap order: start the animation, flip the flag, vibrate, then report the new value. For
        // example, if the recipe was not bookmarked, the listener receives FavouriteChange(id,
        // true).
        Image(
          modifier = Modifier
            .padding(dimensionResource(id = R.dimen.spacing_minimal))
            .width(dimensionResource(id = R.dimen.spacing_huge))
            .height(dimensionResource(id = R.dimen.icon_large))
            .removedRippleClickable(
              onClick = {
                animating.value = true
                isBookmarked.value = !isBookmarked.value
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onRatingChange?.onAction(FavouriteChange(recipeItem.id, isBookmarked.value))
              },
              enabled = recipeItem.favouriteEnable && onRatingChange != null
            )
            .align(Alignment.TopStart),
          painter = painter,
          contentDescription = null,
          alignment = Alignment.Center,
          contentScale = ContentScale.Fit
        )
      }

      // Plus/Minus component
      if (configuration.showPlusMinus) {
        // In the factory, the view's listeners wrap the recipeItem and listeners present when the
        // view is created; only count is pushed again later, through update.
        if (isPlusMinusComponent.value) {
          // The update lambda is remembered per count and calls setCount with the current value.
          AndroidView(
            modifier = Modifier
              .padding(
                top = dimensionResource(id = R.dimen.spacing_22),
                end = dimensionResource(id = R.dimen.spacing_18)
              )
              .align(Alignment.TopEnd),
            factory = { context ->
              PlusMinusView(context).apply {
                // Drawables, padding and counter colour are set once, when the view is built.
                componentBackground = AppCompatResources.getDrawable(context, R.drawable.component_background)
                iconPlus = AppCompatResources.getDrawable(context, R.drawable.ic_shopping_plus)
                iconMinus = AppCompatResources.getDrawable(context, R.drawable.ic_shopping_minus)
                setContainerPadding(
                  resources.getDimensionPixelSize(R.dimen.spacing_small),
                  resources.getDimensionPixelSize(R.dimen.spacing_tiny)
                )
                counterColor = context.getColor(R.color.color_099)
                setClickListeners(
                  null,
                  MinusClickListener(recipeItem, onMinusClick),
                  PlusClickListener(recipeItem, onPlusClick)
                )
                // At creation the view is expanded and given the current count before any update
                // call.
                expand()
                setCount(count)
              }
            },
            update = remember(count) { { view: PlusMinusView -> view.setCount(count) } }
          )
        } else {
          // Shown when the item is unselected or has variant info. A tap builds a RecipeCardClick
          // with source PLUS, and the empty content leaves only the coloured circle.
          SmallFloatingActionButton(
            modifier = Modifier
              .padding(dimensionResource(id = R.dimen.spacing_small))
              .align(Alignment.TopEnd),
            onClick = { onPlusClick?.onAction(createRecipeCardClick(recipeItem, ClickItemSource.PLUS)) },
            containerColor = fabContainerColor,
            contentColor = fabContentColor,
            shape = CircleShape,
            elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
            content = {}
          )
        }
      }

      // Badges
      Row(
        modifier = Modifier
          .padding(
            start = dimensionResource(id = R.dimen.spacing_small),
            bottom = dimensionResource(id = R.dimen.spacing_small)
          )
          .align(Alignment.BottomStart),
        horizontalArrangement = Arrangement.spacedBy(
          space = dimensionResource(id = R.dimen.spacing_minimal),
          alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Badge with icon
        badgeIcon.value?.let {
          // Icon badge, composed only when badgeIcon is non-null, meaning only when variant info
          // exists.
          badgeWithIcon(
            iconResId = it,
            backgroundColor = AppColors.badgeBackground,
            iconColor = AppColors.badgeTitle,
            iconSize = DpSize(
              width = dimensionResource(id = R.dimen.icon_large_action_bar),
              height = dimensionResource(id = R.dimen.icon_large_action_bar)
            ),
            iconBoxSize = DpSize(
              width = dimensionResource(id = R.dimen.icon_medium),
              height = dimensionResource(id = R.dimen.icon_medium)
            ),
            shape = AppShapes.badge
          )
        }

        // Badge with title only
        recipeItem.badgeData?.let {
          // Title badge whose background and text colours come from badgeData and are wrapped with
          // Color.
          badgeWithIcon(
            title = it.title,
            backgroundColor = Color(it.backgroundColor),
            textStyle = AppTypography.badgeText.copy(color = Color(it.titleColor)),
            padding = PaddingValues(horizontal = dimensionResource(id = R.dimen.spacing_small)),
            iconBoxSize = DpSize(
              width = dimensionResource(id = R.dimen.large_non_scalable),
              height = dimensionResource(id = R.dimen.large_non_scalable)
            ),
            shape = AppShapes.badge
          )
        }
      }
    }

    // Title and subtitle sit in their own column with tighter spacing_minimal gaps.
    Column(
      verticalArrangement = Arrangement.spacedBy(
        space = dimensionResource(id = R.dimen.spacing_minimal),
        alignment = Alignment.Top
      )
    ) {
      // Recipe title
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = recipeItem.title,
        style = AppTypography.cardTitle,
        color = AppColors.titleColor
      )

      // Recipe subtitle
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = recipeItem.subTitle,
        style = AppTypography.cardSubtitle,
        color = AppColors.titleColor
      )
    }

    // Recipe Tags
    if (configuration.showTags) {
      // The time row and the tag row are both controlled by the single showTags flag.
      RecipeTimeRow(
        modifier = Modifier.fillMaxWidth(),
        servingTime = recipeItem.servingTime,
        allergens = recipeItem.allergenIcons
      )

      RecipeTags(
        modifier = Modifier.fillMaxWidth(),
        spiceIcon = recipeItem.heatLevelIcon,
        iconDietType = recipeItem.dietType,
        dataList = recipeItem.attributes
      )
    }

    // Rating stars
    if (configuration.showRating) {
      // RATING shows a prompt to rate, and DONE shows the stars filled to ratingScore with a tap
      // reported to onDoneClick. Any other status renders nothing.
      when (recipeItem.ratingStatus) {
        RatingStatus.RATING -> {
          // Rating title
          Text(
            text = stringResource(id = R.string.recipe_card_rate),
            style = AppTypography.cardTitle,
            color = AppColors.ratingText
          )
        }
        RatingStatus.DONE -> {
          // Rating star layout
          RatingBar(
            modifier = Modifier.height(dimensionResource(id = R.dimen.size_tiny)),
            max = integerResource(id = R.integer.max_rating),
            rating = recipeItem.ratingScore,
            color = AppColors.ratingBar,
            action = { onDoneClick?.onAction(recipeItem) }
          )
        }
        else -> {}
      }
    }

    // Recipe type label
    if (configuration.showTypeLabel) {
      // Premium is checked before core-down, and all other item types show no label.
      if (isPremium) {
        // The cast matches the is check made above, which is remembered with itemType as its key.
        val type = recipeItem.itemType as RecipeItemType.PremiumRecipe
        Text(
          text = type.label,
          color = AppColors.premiumTitle,
          style = AppTypography.badgeText
        )
      } else if (isCoreDown) {
        // Core-down labels use the saver colour instead of the premium colour.
        val type = recipeItem.itemType as RecipeItemType.CoreDownRecipe
        Text(
          text = type.label,
          color = AppColors.saverTitle,
          style = AppTypography.badgeText
        )
      }
    }
  }
}
