package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the discovery pager: a title, a short description and a picture. */
data class OnboardingCard(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val imageRes: Int
)
