package com.galdario.presentation.feature.upcoming.entity

/** The favourites banner of an upcoming order: hidden, shown for [SHOWN.favoritesCount] favourites, or tapped. */
sealed class FavoritesBannerState {
    object HIDDEN : FavoritesBannerState()
    data class SHOWN(val favoritesCount: Int) : FavoritesBannerState()
    data class CLICKED(val favoritesCount: Int) : FavoritesBannerState()
}
