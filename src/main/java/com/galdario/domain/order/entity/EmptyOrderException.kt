package com.galdario.domain.order.entity

import com.galdario.domain.user.entity.UserStatus

/**
 * Represents an exception thrown when an order is empty.
 * @property userStatus The status of the user.
 */
class EmptyOrderException(
    val userStatus: UserStatus
) : Exception()
