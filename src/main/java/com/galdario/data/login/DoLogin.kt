/*
 * Builds a cold flow that, when collected, sends the email, the password and the configured brand
 * to the login API and emits the response unchanged.
 */
package com.galdario.data.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loginmodel.LoginResponse

fun LoginDataRepository.doLogin(
    email: String,
    password: String
): Flow<LoginResponse> = flow {
    service.api
        .doLogin(mapOf("email" to email, "password" to password, "brand" to config.brand()))
        .let {
            emit(it)
        }
}
