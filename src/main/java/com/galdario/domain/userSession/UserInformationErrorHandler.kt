package com.galdario.domain.userSession

import kotlinx.coroutines.flow.FlowCollector
import userinfo.UserInformation

// Replaces any upstream failure with a generic error.
internal class UserInformationErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<UserInformation>,
        cause: Throwable
    ) {
        // Always throws, so the cause is dropped and the collector never receives a value.
        throw Throwable("Get user email issue")
    }
}
