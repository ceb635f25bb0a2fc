/*
 * Draws a chef's profile row from a ChefItem: a circular thumbnail loaded from the item's image
 * URL, beside a column holding the name and bio. Spacing and thumbnail size come from dimension
 * resources, and text styling comes from AppTypography and AppColors. The caller's modifier
 * applies only to the outer row.
 */
package com.galdario.presentation.feature.recipeDetails.chef

import model.ChefItem
import image.rememberImageRequest
import theme.AppColors
import theme.AppTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import image.AsyncImage
import com.galdario.R

@Composable
fun ChefBio(
    modifier: Modifier = Modifier,
    item: ChefItem
) {
    // Top alignment keeps the thumbnail level with the name when a long bio makes the column
    // taller than the image.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_16)),
        verticalAlignment = Alignment.Top
    ) {
        // The name doubles as the accessibility description. Crop fills the fixed square size, and
        // clip then cuts it into a circle.
        AsyncImage(
            model = rememberImageRequest(item.imageUrl),
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ic_picture_placeholder),
            modifier = Modifier
                .size(dimensionResource(R.dimen.image_thumb_chef_size))
                .clip(CircleShape)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_8))
        ) {
            Text(
                text = item.name,
                style = AppTypography.heading,
                color = AppColors.text
            )
            // Fills the width so the bio wraps inside the space left beside the thumbnail.
            Text(
                text = item.bio,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.body,
                color = AppColors.text
            )
        }
    }
}
