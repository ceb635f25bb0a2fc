/*
 * Runs the reset-password mutation through ApiService and passes each response through the error
 * mapper's check. The checked responses are then collected by ResetPasswordCollector, which
 * receives this flow's collector and the email as its context.
 */
package repository

import api.ApiService
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.data.password.ResetPasswordCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import mapper.ErrorMapper
import mutations.ResetPasswordMutation
import passworddata.PasswordDataRepository
import passwordreset.PasswordResetContext
import passwordreset.ResetPassword

/** Password reset through the GraphQL mutation; an error the back-end names fails the flow with its message. */
class PasswordRepository(
    private val apiService: ApiService,
    private val mapper: ErrorMapper
) : PasswordDataRepository {

    /**
     * The flow is cold: nothing is sent until it is collected, and each new collection sends the
     * mutation again.
     */
    override fun reset(email: String): Flow<ResetPassword> = flow {
        apiService.execute(ResetPasswordMutation(email))
            .map { mapper.check(it) }
            .collect(ResetPasswordCollector<ApolloResponse<ResetPasswordMutation.Data>>(this, PasswordResetContext(email)))
    }
}
