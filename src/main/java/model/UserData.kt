package model

import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.user.entity.UserStatus
import java.time.LocalDate

/** The member as the back-end knows them: state, plan counts, settings, next delivery and frequency. */
data class UserData(
    val id: String,
    val status: UserStatus,
    val counts: UserCounts,
    val preferences: UserPreferences,
    val deliveryDate: LocalDate,
    val boxStatus: LocalDate?,
    val frequency: OrderFrequencyEnum
)

/** The smallest plan (servings, recipes) the member's subscription shows. */
data class UserCounts(val minimalVisibleServings: Int, val minimalVisibleRecipes: Int)

/** The member's own settings. */
data class UserPreferences(val servingSize: Int, val isSubscriptionEnabled: Boolean, val isPrintCardsEnabled: Boolean)

/** The member's next delivery date and shipping zone. */
data class UserDeliveryInfo(val deliveryDate: LocalDate, val shippingZone: String) {
    /** What the confirmation shows under the date: the shipping zone. */
    val details: String get() = shippingZone
}

/** A stop (pause) of the membership went through. */
data class StopMembershipResult(val success: Boolean = true)

/** [success] when the membership is active again. */
data class ResumeMembershipResult(val success: Boolean)

/** [success] when the membership is active again; [couponCode] the voucher it came with, if any. */
data class ReactivateMembershipResult(val success: Boolean, val couponCode: String?) {
    /** What the success screen shows: the voucher code. */
    val message: String? get() = couponCode
}

/** The member as the account screens read it. */
typealias UserResponse = user.User
