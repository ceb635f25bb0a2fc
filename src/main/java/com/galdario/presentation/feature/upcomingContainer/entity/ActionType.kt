package com.galdario.presentation.feature.upcomingContainer.entity

/** What an [upcomingentity.UpcomingAction] opens. */
enum class ActionType {
    OPEN_TAB,
    OPEN_WEEK
}
