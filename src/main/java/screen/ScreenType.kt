package screen

/** Web pages opened from the onboarding screens, by the screen they stand for. */
enum class ScreenType(val trackingName: String) {
    SignUp("sign_up")
}
