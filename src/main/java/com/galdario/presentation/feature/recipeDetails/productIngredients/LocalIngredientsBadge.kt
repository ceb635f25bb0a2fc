/*
 * Draws a two-layer rounded badge that holds a gauge icon and a text label, both driven by one
 * percent value. The gauge is a vector image built from percent on each composition: a filled bar
 * whose width follows percent sits under a rounded outline with four tick marks. The same percent
 * is formatted into a string resource for the label next to it. Sizes come from dimension
 * resources, and colors and text style come from the app theme.
 */
package com.galdario.presentation.feature.recipeDetails.productIngredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galdario.R
import theme.AppColors
import theme.AppTypography

@Composable
@Stable
fun LocalIngredientsBadge(modifier: Modifier = Modifier, percent: Int) {
    // The inner background and the border share this shape, so both follow the same rounded
    // outline.
    val badgeShape = RoundedCornerShape(dimensionResource(id = R.dimen.local_ingredient_badge_corner_radius))

    // The modifier order matters. The outer background is painted first, and the outer padding
    // then insets the inner background and border, so the outer color shows as a frame around the
    // inner box. The last padding keeps the content away from the border.
    Row(
        modifier = modifier
            .background(
                color = AppColors.localBadgeOuterBackground,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.local_ingredient_badge_outer_corner_radius))
            )
            .padding(
                vertical = dimensionResource(id = R.dimen.local_ingredient_badge_outer_vertical_padding),
                horizontal = dimensionResource(id = R.dimen.local_ingredient_badge_outer_horizontal_padding)
            )
            .background(color = AppColors.localBadgeInnerBackground, shape = badgeShape)
            .border(
                width = dimensionResource(id = R.dimen.local_ingredient_badge_border_size),
                color = AppColors.localBadgeBorder,
                shape = badgeShape
            )
            .padding(
                vertical = dimensionResource(id = R.dimen.local_ingredient_badge_inner_vertical_padding),
                horizontal = dimensionResource(id = R.dimen.local_ingredient_badge_inner_horizontal_padding)
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = dimensionResource(id = R.dimen.local_ingredient_badge_inner_horizontal_padding)
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The vector uses a 35x35 viewport, but its shapes span only about x 1 to 34.4 and y 0.8
        // to 15.2, so the gauge is a wide, short strip inside a square canvas.
        Image(
            modifier = Modifier.width(dimensionResource(id = R.dimen.local_ingredient_badge_icon_width)),
            imageVector = ImageVector.Builder(
                name = "dynamicGauge",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 35f,
                viewportHeight = 35f
            ).apply {
                // Shifting down by 9.5 units moves the roughly 15-unit-tall gauge near the
                // vertical middle of the 35-unit viewport, to about y 10.3 to 24.7.
                group(
                    scaleX = 1f,
                    scaleY = 1f,
                    translationX = -0.2f,
                    translationY = 9.5f
                ) {
                    // This fill path is added before the outline path, so the stroke paints over
                    // the bar's edges.
                    path(
                        fill = SolidColor(AppColors.gaugeFill),
                        stroke = null,
                        strokeLineWidth = 0f,
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // Filled width scales with the percentage across the 32.5-unit track
                        val endX = 1.5f + ((32.5f * percent) / 100)
                        // Traces a rectangle from endX back to x 1.5, between y 1.3 and 14.7. For
                        // percent 50, endX is 1.5 + 16.25 = 17.75. For 0 the rectangle has no
                        // width, and for 100 it ends at 34.0, just inside the outline's right
                        // edge.
                        moveTo(endX, 1.3f)
                        horizontalLineTo(1.5f)
                        verticalLineTo(14.7f)
                        horizontalLineTo(endX)
                        verticalLineTo(1.3f)
                        close()
                    }

                    path(
                        fill = null,
                        stroke = SolidColor(AppColors.gaugeStroke),
                        strokeLineWidth = 1.05064f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter
                    ) {
                        // Draws a rounded-rectangle outline from about x 1.01 to 34.41 and y 0.82
                        // to 15.19, with corner curves of about 1.19 units.
                        moveTo(33.2282f, 0.8198f)
                        curveTo(33.8788f, 0.8198f, 34.4084f, 1.3494f, 34.4084f, 2.0001f)
                        verticalLineTo(14.0141f)
                        curveTo(34.4084f, 14.6647f, 33.8788f, 15.1943f, 33.2282f, 15.1943f)
                        horizontalLineTo(2.1944f)
                        curveTo(1.5438f, 15.1943f, 1.0142f, 14.6647f, 1.0142f, 14.0141f)
                        verticalLineTo(2.0001f)
                        curveTo(1.0142f, 1.3494f, 1.5438f, 0.8198f, 2.1944f, 0.8198f)
                        horizontalLineTo(33.2282f)
                        close()
                        // Four tick marks rise from the bottom edge to y 9.43, about 6.7 units
                        // apart. Each starts with its own moveTo, so no line joins them.
                        moveTo(7.687f, 15.1795f)
                        verticalLineTo(9.4297f)

                        moveTo(14.375f, 15.1795f)
                        verticalLineTo(9.4297f)

                        moveTo(21.0629f, 15.1795f)
                        verticalLineTo(9.4297f)

                        moveTo(27.7356f, 15.1795f)
                        verticalLineTo(9.4297f)
                    }
                }
            }.build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // The percent is passed as the format argument of the string resource, so the label and
        // the bar show the same value.
        Text(
            text = stringResource(R.string.local_ingredient_badge, percent),
            color = AppColors.localBadgeText,
            style = AppTypography.badgeLabel
        )
    }
}
