package tracking

import android.content.Context
import android.net.Uri
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.galdario.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's side of Adjust: its tokens (R.array.adjust_tokens: app, first launch, login,
 * reactivation, sign-up), marketing events, the deferred deep links it reports, and the
 * foreground state it is told.
 */
class AdjustUtils(
    val context: Context,
    val preferences: InstallPreferences = InstallPreferences(context)
) {

    private val deeplinks = MutableSharedFlow<Uri>(replay = 1, extraBufferCapacity = 8)

    /** The deferred deep links Adjust reported, the last one replayed to a new collector. */
    val deferredDeeplinks: SharedFlow<Uri> = deeplinks.asSharedFlow()

    /**
     * The Adjust token [event] is known by: its event token where it has one, otherwise the app
     * token (so an event of no marketing meaning, such as the default InvalidWeeks error, gives the
     * app token).
     */
    fun getKey(event: PresenterEvent): String {
        val tokens = context.resources.getStringArray(R.array.adjust_tokens)
        val index = when (event) {
            PresenterEvent.Action.AppInstalled -> TOKEN_FIRST_LAUNCH
            is PresenterEvent.LoginEvent -> TOKEN_LOGIN
            is PresenterEvent.GetStartedEvent -> TOKEN_SIGN_UP
            else -> TOKEN_APP
        }
        return tokens.getOrNull(index) ?: tokens[TOKEN_APP]
    }

    /**
     * Keeps a deferred deep link for the app to open itself, and tells Adjust not to open it
     * (returns false).
     */
    fun handleDeeplink(deeplink: Uri?): Boolean {
        if (deeplink != null) {
            Log.d(TAG, "Deferred deeplink: $deeplink")
            deeplinks.tryEmit(deeplink)
        }
        return false
    }

    fun trackMarketingEvent(event: PresenterEvent) {
        Adjust.trackEvent(AdjustEvent(getKey(event)))
    }

    fun onPause() = Adjust.onPause()

    fun onResume() = Adjust.onResume()

    private companion object {
        const val TAG = "AdjustUtils"
        const val TOKEN_APP = 0
        const val TOKEN_FIRST_LAUNCH = 1
        const val TOKEN_LOGIN = 2
        const val TOKEN_SIGN_UP = 4
    }
}
