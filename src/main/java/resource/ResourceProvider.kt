package resource

import android.content.res.Resources
import android.util.Log
import com.galdario.domain.web.entity.WebEventType
import events.SubscriptionRepository
import tracking.TrackingHelper

/**
 * A web page's change notices: a change of the member or their orders (every [WebEventType] but
 * NONE) is published to [subscriptionRepository], where the member's screens listen. [resources]
 * are the app's, for the notices' texts.
 */
class ResourceProvider(
    private val subscriptionRepository: SubscriptionRepository,
    private val resources: Resources
) : TrackingHelper {

    override fun trackWebEvent(event: WebEventType) {
        if (event == WebEventType.NONE) return
        Log.i("WebView", "A page changed the member's data (${event.name}); their screens load it again")
        subscriptionRepository.notifyUserChanged()
    }
}
