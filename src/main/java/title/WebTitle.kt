package title

/** Web pages opened from the onboarding screens, by the title the page is shown under. */
enum class WebTitle(val trackingName: String) {
    Landing("landing")
}
