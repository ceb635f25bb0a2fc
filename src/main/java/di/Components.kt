package di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import base.BaseActivity
import base.BaseFragment
import com.galdario.presentation.app.GaldaRioApplication
import java.lang.reflect.Field

/** Where screens and initializers get their components from. */
object Components {

    /**
     * GaldaRioApplication keeps its graph in a private lazy; reading that lazy (rather than
     * building a second graph) keeps one graph per process, also for androidx.startup
     * initializers that run before Application.onCreate. A public member on the Application
     * (`val appComponent get() = applicationComponent.value`) would make this reflection go.
     */
    private val applicationComponentField: Field by lazy {
        GaldaRioApplication::class.java.getDeclaredField("applicationComponent").apply { isAccessible = true }
    }

    fun application(context: Context): AppComponentImpl {
        val application = context.applicationContext as? GaldaRioApplication
            ?: throw IllegalStateException("The later program's graph needs GaldaRioApplication as the Application")
        return (applicationComponentField.get(application) as Lazy<*>).value as AppComponentImpl
    }

    /** The activity's own component, kept by [BaseActivity]; other activities get a new one. */
    fun activity(activity: Activity): ActivityComponent =
        (activity as? BaseActivity<*, *>)?.activityComponent
            ?: ActivityComponent(application(activity), activity as FragmentActivity)

    /** The fragment's own component, kept by [BaseFragment]; other fragments get a new one. */
    fun fragment(fragment: Fragment): FragmentComponentImpl =
        (fragment as? BaseFragment<*, *>)?.fragmentComponent
            ?: FragmentComponentImpl(activity(fragment.requireActivity()), fragment)
}
