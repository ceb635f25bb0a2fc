/*
 * Turns each password reset mutation response into a PasswordResetResult for the downstream
 * collector.
 */
package com.galdario.data.password

import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import results.PasswordResetResult
import passwordreset.PasswordResetContext
import mutations.ResetPasswordMutation

class ResetPasswordCollector<T>(
    private val downstream: FlowCollector<PasswordResetResult>,
    private val context: PasswordResetContext
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as ApolloResponse<ResetPasswordMutation.Data>
        val successObj: Boolean? = value.data?.success

        // emit returns Unit, so the elvis branch runs only when success is null or data is absent,
        // emitting false; response errors are never checked.
        successObj?.let {
            downstream.emit(PasswordResetResult(it))
        } ?: downstream.emit(PasswordResetResult(false))
    }
}
