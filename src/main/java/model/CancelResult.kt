package model

import com.galdario.domain.user.entity.ReferralStatus

/** A cancelled invitation's id and the status it has now (CANCELLED when the cancel took). */
data class CancelResult(
    val id: Int,
    val status: ReferralStatus
)
