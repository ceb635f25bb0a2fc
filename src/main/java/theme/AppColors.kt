package theme

import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens. */
object AppColors {
    /** Base of the loading shimmer: a light grey. */
    val ShimmerBase = Color(0xFFE6E6E6)

    val badgeTitle = Color(0xFFFFFFFF)

    val badgeBackground = Color(0xFF2E7D32)

    // Brand and Material roles (AppTheme's colour scheme). Content drawn on the background takes
    // onPrimary, so it is the dark text colour.
    val primary = Color(0xFF9BD37A)
    val onPrimary = Color(0xFF1F1F1F)
    val inverse = Color(0xFF2F3A2B)
    val background = Color(0xFFFFFFFF)
    val error = Color(0xFFC62828)
    val onError = Color(0xFFFFFFFF)
    val errorContainer = Color(0xFFFDECEA)
    val onErrorContainer = Color(0xFF5F1412)
    val outline = Color(0xFFBDBDBD)
    val outlineVariant = Color(0xFFE0E0E0)
    val scrim = Color(0x99000000)

    // Text
    val textPrimary = Color(0xFF1F1F1F)
    val textSecondary = Color(0xFF616161)
    val textBody = Color(0xFF333333)
    val textCaption = Color(0xFF757575)
    val textMuted = Color(0xFF8A8A8A)
    /** The footnote under a price breakdown. */
    val disclaimerText = Color(0xFF757575)
    val textDisabled = Color(0xFFB0B0B0)
    val text = textPrimary
    val textColor = textPrimary
    val titleText = textPrimary
    val headerText = textPrimary
    val toolbarTitleText = textPrimary
    val stepTitleText = textPrimary
    val stepBodyText = textBody
    val captionText = textCaption
    val actionText = Color(0xFF2E7D32)
    val link = Color(0xFF2E7D32)
    val allergenText = textSecondary
    val heatText = Color(0xFFD84315)
    val tagText = textSecondary

    /** The primary text colour, for callers that read it as a call. */
    fun textPrimary(): Color = textPrimary

    /** The secondary text colour, for callers that read it as a call. */
    fun textSecondary(): Color = textSecondary

    val primaryText = textPrimary
    val secondaryText = textSecondary

    // Surfaces and lines
    val bannerBackground = Color(0xFFE8F5E9)
    val borderDefault = Color(0xFFD6D6D6)
    val borderPressed = Color(0xFF2E7D32)
    val buttonContainer = primary
    val buttonContent = onPrimary
    val contentBackground = Color(0xFFFFFFFF)
    val cardBackground = Color(0xFFF5F5F5)
    val imageBackground = Color(0xFFEEEEEE)
    val bottomBarBackground = Color(0xFFFFFFFF)
    val backgroundFade = Color(0x00FFFFFF)
    val closeButtonBackground = Color(0xCCFFFFFF)
    val loadingOverlay = Color(0x80FFFFFF)
    val divider = Color(0xFFE0E0E0)
    val border = Color(0xFFD6D6D6)
    val iconTint = textPrimary

    // Badges and tags
    val badgeText = Color(0xFFFFFFFF)
    val favoriteBadgeBackground = Color(0xFFFFFFFF)
    val favoriteBadgeText = textPrimary
    val localBadgeOuterBackground = Color(0xFFE8F5E9)
    val localBadgeInnerBackground = Color(0xFFFFFFFF)
    val localBadgeBorder = Color(0xFFA5D6A7)
    val localBadgeText = Color(0xFF2E7D32)
    val gaugeFill = Color(0xFF43A047)
    val gaugeStroke = Color(0xFFC8E6C9)

    // Rating
    val ratingColor = Color(0xFFFFB300)
    val ratingStar = ratingColor

    /** Background of the rating chip. */
    fun ratingBackground(): Color = Color(0xFFFFF8E1)

    // Buttons and choices
    val buttonContainerColor = primary
    val buttonContentColor = onPrimary
    val buttonBorderColor = Color(0xFF2E7D32)
    val radioButton = Color(0xFF2E7D32)
    val selectedBorder = Color(0xFF2E7D32)
    val premiumFee = Color(0xFF6A1B9A)
    val saverFee = Color(0xFF2E7D32)

    // Ingredient preference chips
    val ingredientText = textPrimary
    val ingredientBorder = border
    val ingredientSelectedText = Color(0xFF1B5E20)
    val ingredientSelectedBorder = Color(0xFF2E7D32)
    val ingredientSelectedBackground = Color(0xFFE8F5E9)
    val ingredientDisabledText = textDisabled
    val ingredientDisabledBorder = outlineVariant
    val ingredientDisabledBackground = Color(0xFFF5F5F5)

    // Preference rows
    val preferenceRowText = textPrimary
    val preferenceRowBackground = Color(0xFFFFFFFF)
    val preferenceRowBorder = border
    val preferenceRowCheckedBackground = Color(0xFFE8F5E9)
    val preferenceRowCheckedBorder = Color(0xFF2E7D32)

    // Delete account
    val onBackgroundColor = textPrimary
    val deleteButtonBackground = Color(0xFFFDECEA)
    val deleteButtonText = Color(0xFFC62828)
    val bulletText = textBody

    // Add-on details
    val sheetBackground = Color(0xFFFFFFFF)
    val textOnPrimary = onPrimary
    val backButtonBackground = Color(0xCCFFFFFF)
    val backButtonIcon = textPrimary
    val grabItBackground = Color(0xFFFFF3E0)
    val grabItIcon = Color(0xFFE65100)
    val grabItText = Color(0xFFE65100)
    val bodyText = textBody

    // The upcoming tab's banners, tooltips and the welcome card.
    val surface = Color(0xFFF5F5F5)
    val onSurface = textPrimary
    val titleColor = textPrimary
    val subtitleColor = textSecondary
    val subtitleText = textSecondary
    val buttonBackground = primary
    val buttonText = onPrimary
    val progressTrack = Color(0xFFE0E0E0)
    val progressFill = Color(0xFF43A047)
    val progressIndicatorBackground = Color(0xFFFFFFFF)
    val paymentRetryBannerBackground = Color(0xFFFDECEA)
    val paymentRetryBannerIcon = Color(0xFFC62828)
    val paymentRetryBannerArrow = textPrimary
    val statusIconTint = textSecondary
    val toolTipBackground = Color(0xFFFFFFFF)
    val welcomeText = textPrimary
}
