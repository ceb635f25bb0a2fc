package flags

import toggles.FeatureToggles

/** The feature flags a screen reads, from [toggles]. */
class FlagProvider(private val toggles: FeatureToggles)
