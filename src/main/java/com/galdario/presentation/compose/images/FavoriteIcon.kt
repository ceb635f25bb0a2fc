package com.galdario.presentation.compose.images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The heart of the favourite button: filled when [isFavorite], an outline otherwise. [onPicture]
 * and [wasTapped] (the member's own tap rather than an update) draw the same heart.
 */
@Composable
fun favoriteIcon(onPicture: Boolean, isFavorite: Boolean, wasTapped: Boolean): ImageVector =
    if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
