package mainscreen

import android.app.Activity
import android.content.res.Resources
import android.widget.Toast
import com.galdario.R
import com.galdario.presentation.feature.onboarding.OnboardingActivity
import session.AppSessionStorage

/**
 * Navigation out of the main screen.
 */
class MainNavigator(
    private val activity: Activity,
    private val appSessionStorage: AppSessionStorage,
    private val resources: Resources
) : RatingItemFactory {

    /**
     * The session has ended: marks the app logged out (login marks it logged in), tells the user,
     * opens onboarding as the root of a new task (its login is one step away) and finishes the
     * main screen.
     */
    override fun close() {
        if (activity.isFinishing) return
        appSessionStorage.markLoggedOut()
        Toast.makeText(activity, resources.getString(R.string.later_main_session_ended), Toast.LENGTH_LONG).show()
        activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
        activity.finish()
    }
}
