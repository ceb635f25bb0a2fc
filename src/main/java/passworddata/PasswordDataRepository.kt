package passworddata

import kotlinx.coroutines.flow.Flow
import passwordreset.ResetPassword

interface PasswordDataRepository {

    /** Asks the back-end to send a reset link to email: one result, or the back-end's error. */
    fun reset(email: String): Flow<ResetPassword>
}
