package eventreasons

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.eventReasons.entity.EventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The reasons offered for an event. The recipe rating reasons come with the app: each entry of
 * the reason arrays is "code|title".
 */
class ReasonRepository(private val resources: Resources) {

    fun getEventReasons(type: EventType): Flow<List<EventReason>> = flow {
        val array = when (type) {
            EventType.RECIPE_GIVEN_LOW_RATING -> R.array.later_prefs_rating_reasons_low
            EventType.RECIPE_GIVEN_HIGH_RATING -> R.array.later_prefs_rating_reasons_high
            else -> null
        }
        val reasons = array?.let { resources.getStringArray(it) }.orEmpty().map { entry ->
            val parts = entry.split('|', limit = 2)
            EventReason(parts[0], parts.getOrElse(1) { parts[0] })
        }
        emit(reasons)
    }
}
