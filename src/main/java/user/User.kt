package user

import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.user.entity.UserStatus
import java.time.LocalDate

/**
 * The signed-in member as the account, unpause and reactivation screens read them. [pausedUntil]
 * is the next delivery of a paused membership (when it picks up again), null otherwise.
 */
data class User(
    val id: String,
    val name: String,
    val status: UserStatus,
    val orderFrequency: OrderFrequencyEnum,
    val deliveryDate: LocalDate?,
    val pausedUntil: LocalDate?
)
