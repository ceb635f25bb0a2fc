package common

/** The state a screen is in while it shows; created by the add-on picker as it starts. */
class ScreenState
