/*
 * Wraps the splash's chosen destination, Home or Login, as one state value.
 */
package splashdestination

data class SplashDestinationState(val destination: SplashDestination)
