package splashui

import android.app.Activity
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.feature.onboarding.OnboardingActivity

/**
 * Navigation out of the splash. [navigation] is the splash activity itself.
 */
class SplashNavigator(private val navigation: Activity) {

    /** The main shell as the root of a new task. */
    fun showHome() {
        navigation.startActivity(MainActivity.createIntent(navigation))
    }

    /** Onboarding (discovery, country, login) as the root of a new task. */
    fun showLogin() {
        navigation.startActivity(OnboardingActivity.IntentFactory.createIntent(navigation))
    }

    /** Finishes the splash; an activity started afterwards still opens. */
    fun close() {
        if (!navigation.isFinishing) {
            navigation.finish()
        }
    }
}
