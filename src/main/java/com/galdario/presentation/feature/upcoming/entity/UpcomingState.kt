package com.galdario.presentation.feature.upcoming.entity

/**
 * What the member can do with an upcoming order: change its box ([EDITABLE]), bring it back
 * ([SKIPPED]), wait while it is [PENDING] (payment), or nothing more ([NONE]: locked or on its way).
 */
enum class UpcomingState {
    EDITABLE,
    SKIPPED,
    PENDING,
    NONE
}
