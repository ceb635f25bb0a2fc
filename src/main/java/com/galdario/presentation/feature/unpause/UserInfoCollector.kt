/*
 * Decides for each user from the presenter's user flow whether the unpause screen stays. A paused
 * user becomes the Loaded user info with a formatted pause end date, and any other status sends
 * the router home.
 */
package com.galdario.presentation.feature.unpause

import com.galdario.domain.user.entity.UserStatus
import extensions.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import unpausestate.UserInfoState
import user.User

class UserInfoCollector(
    private val presenter: UnpausePresenter
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        when (value.status) {
            UserStatus.PAUSED -> {
                presenter.userInfoState.value = UserInfoState.Loaded(
                    name = value.name,
                    pausedUntil = value.pausedUntil?.let {
                        // A missing pause date becomes empty text rather than null.
                        FlowUtils.formatDateYear(it, presenter.dateFormats().shortDateYearFormat)
                    }.orEmpty()
                )
            }
            else -> {
                // The presenter collects users on the IO dispatcher, so navigation switches to the
                // main dispatcher.
                withContext(Dispatchers.Main) {
                    presenter.router().openHome()
                }
            }
        }
    }
}
