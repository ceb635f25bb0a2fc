package di

import android.app.Activity
import com.galdario.presentation.feature.core.PresenterDependencies
import javax.inject.Provider
import routing.Navigator

/** The splash's view of its activity's component (implemented by [ActivityComponent]). */
interface SplashComponent {

    val appComponent: AppComponentImpl

    val navigationProvider: Provider<Activity>

    val routerProvider: Provider<Navigator>

    fun dispatchers(): PresenterDependencies
}
