package forgotpassword

/** Navigation out of the forgot-password screen. */
interface ForgotPasswordUiState {

    /** Returns to the screen the forgot-password screen was opened from. */
    fun close()
}
