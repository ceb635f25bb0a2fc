package com.galdario.presentation.feature.referral.adapter

/** How far a row swipes open: the widths of all its [buttons] side by side. */
fun totalButtonWidth(buttons: List<SwipeHelper.SwipeButton>): Float = buttons.fold(0f) { total, button -> total + button.buttonWidth }
