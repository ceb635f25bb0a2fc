/*
 * Draws a badge: one row holding an optional square icon followed by optional centred text,
 * clipped to a shape and filled with a background colour. The row's height comes from its
 * content's minimum intrinsic height, and the icon box uses that height as its width.
 */
package com.galdario.presentation.component.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun BadgeWithIcon(
	modifier: Modifier = Modifier,
	@DrawableRes iconRes: Int? = null,
	text: String? = null,
	minSize: DpSize = DpSize.Zero,
	iconSize: DpSize = DpSize.Unspecified,
	shape: Shape = RectangleShape,
	backgroundColor: Color = Color.Transparent,
	iconColor: Color = Color.Unspecified,
	textStyle: TextStyle = TextStyle.Default,
	padding: PaddingValues = PaddingValues(0.dp)
) {
	// The intrinsic height gives the aspect-ratio box a fixed height to match. Clipping also keeps
	// the icon and text inside the shape.
	Row(
		modifier = modifier
			.sizeIn(minWidth = minSize.width, minHeight = minSize.height)
			.height(IntrinsicSize.Min)
			.clip(shape)
			.background(color = backgroundColor, shape = shape),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (iconRes != null) {
			// Because height constraints are matched first, the box's width follows the row's
			// height. For example, a 24dp tall row gives a 24×24dp slot.
			Box(
				modifier = Modifier
					.aspectRatio(
						ratio = 1f,
						matchHeightConstraintsFirst = true
					),
				contentAlignment = Alignment.Center
			) {
				Icon(
					painter = painterResource(iconRes),
					contentDescription = null,
					modifier = Modifier
						.size(iconSize),
					tint = iconColor
				)
			}
		}
		// A null or empty text adds no Text, so no text padding is applied.
		if(text.isNullOrEmpty().not()) {
			// A weight with fill false lets long text shrink into the width left after the icon
			// without stretching short text.
			Text(
				modifier = Modifier
					.padding(padding)
					.weight(weight = 1f, fill = false),
				text = text.orEmpty(),
				textAlign = TextAlign.Center,
				style = textStyle
			)
		}
	}
}
