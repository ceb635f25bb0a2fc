package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galdario.presentation.feature.core.BasePresenter
import di.ActivityComponent
import di.Components
import routing.Navigator
import tracking.AnalyticsTracker

/**
 * Base of the later program's activities. The subclass sets [presenter] (and where it has them
 * [navigator], [router], [analytics]) before calling super.onCreate; the activity is then attached
 * to a [BasePresenter] as its view until onDestroy. [V] is the view type the presenter expects
 * (the activity itself), [P] the presenter as the activity calls it.
 */
abstract class BaseActivity<V : Any, P : Any> : AppCompatActivity() {

    lateinit var presenter: P

    /** The app-wide navigation events. */
    lateinit var navigator: Navigator

    /** The same navigator under the name some screens use. */
    var router: Navigator by this::navigator

    lateinit var analytics: AnalyticsTracker

    /** Tracks this screen's views, where the activity sets one. */
    var screenTracker: tracking.ScreenTracker? = null

    /** This activity's component, created from the application graph on first use. */
    val activityComponent: ActivityComponent by lazy(LazyThreadSafetyMode.NONE) {
        ActivityComponent(Components.application(this), this)
    }

    private val basePresenter: BasePresenter<Any, *>?
        @Suppress("UNCHECKED_CAST")
        get() = if (::presenter.isInitialized) presenter as? BasePresenter<Any, *> else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basePresenter?.let { presenter ->
            if (!presenter.hasCountrySelectionInteractor) {
                presenter.countrySelectionInteractor = activityComponent.countrySelectionInteractor()
            }
            presenter.attach(this)
        }
    }

    override fun onDestroy() {
        basePresenter?.detach()
        super.onDestroy()
    }
}
