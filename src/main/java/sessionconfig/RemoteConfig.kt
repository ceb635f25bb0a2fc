package sessionconfig

import kotlinx.coroutines.CoroutineDispatcher
import session.AppSessionStorage
import toggles.FeatureToggles

/** The remote values that the account tab reads (whether the recipe preferences row is highlighted). */
class RemoteConfig(
    private val userDataRepository: AppSessionStorage,
    private val dispatcher: CoroutineDispatcher
) {
    val remoteValues = RemoteValues()

    class RemoteValues {
        /** The values are read from the toggles' sources at each call, so there is nothing to fetch ahead. */
        fun fetch() = Unit

        fun isEnabled(): Boolean = FeatureToggles.recipePreferencesHighlightRemote.isEnabled()
    }
}
