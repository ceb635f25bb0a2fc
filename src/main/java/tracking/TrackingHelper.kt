package tracking

import com.galdario.domain.web.entity.WebEventType

/** Reports what a web page changed, so the screens showing that data load it again. */
interface TrackingHelper {
    fun trackWebEvent(event: WebEventType)
}
