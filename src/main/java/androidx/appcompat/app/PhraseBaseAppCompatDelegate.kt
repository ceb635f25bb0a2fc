/*
 * Wraps an existing AppCompatDelegate and forwards every overridden call to it, so a subclass can
 * override single steps, such as view creation, while the wrapped delegate does the real work.
 * Lifecycle calls pass straight through, with two exceptions. onCreate takes the wrapped delegate
 * out of AppCompatDelegate's set of active delegates and puts this wrapper in its place, and
 * onDestroy removes the wrapper again. attachBaseContext2 and setOnBackInvokedDispatcher also run
 * the superclass version as well as the wrapped one.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar

/**
 * Implementation of [AppCompatDelegate]
 *
 * All methods are forwarded to the real [baseDelegate]
 */
open class PhraseBaseAppCompatDelegate(
    val baseDelegate: AppCompatDelegate,
) : AppCompatDelegate() {

    override fun installViewFactory() = baseDelegate.installViewFactory()

    /**
     * The base delegate's onCreate runs first and the base is unregistered only afterwards, so any
     * registration it makes during its own onCreate is undone. From then on the active set refers
     * to this wrapper, not the base.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        baseDelegate.onCreate(savedInstanceState)
        removeActivityDelegate(baseDelegate)
        addActiveDelegate(this@PhraseBaseAppCompatDelegate)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) =
        baseDelegate.onPostCreate(savedInstanceState)

    override fun <T : View?> findViewById(id: Int): T? = baseDelegate.findViewById(id)

    override fun setContentView(v: View?) = baseDelegate.setContentView(v)

    override fun setContentView(resId: Int) =
        baseDelegate.setContentView(resId)

    override fun setContentView(v: View?, lp: ViewGroup.LayoutParams?) =
        baseDelegate.setContentView(v, lp)

    override fun addContentView(v: View?, lp: ViewGroup.LayoutParams?) =
        baseDelegate.addContentView(v, lp)

    override fun onPostResume() = baseDelegate.onPostResume()

    override fun setTitle(title: CharSequence?) = baseDelegate.setTitle(title)

    override fun onConfigurationChanged(newConfig: Configuration?) =
        baseDelegate.onConfigurationChanged(newConfig)

    override fun onStart() = baseDelegate.onStart()

    override fun onStop() = baseDelegate.onStop()

    /**
     * Removes the entry that onCreate added; the base delegate was already taken out of the set
     * there.
     */
    override fun onDestroy() {
        baseDelegate.onDestroy()
        removeActivityDelegate(this@PhraseBaseAppCompatDelegate)
    }

    @RequiresApi(17)
    override fun setLocalNightMode(localNightMode: Int) =
        baseDelegate.setLocalNightMode(localNightMode)

    override fun getLocalNightMode(): Int = baseDelegate.getLocalNightMode()

    override fun invalidateOptionsMenu() = baseDelegate.invalidateOptionsMenu()

    override fun getMenuInflater(): MenuInflater = baseDelegate.getMenuInflater()

    override fun applyDayNight(): Boolean = baseDelegate.applyDayNight()

    /**
     * The incoming context goes through the superclass handling first, and the base delegate then
     * adapts that result. The activity receives the base delegate's return value.
     */
    override fun attachBaseContext2(context: Context): Context =
        baseDelegate.attachBaseContext2(super.attachBaseContext2(context))

    override fun setTheme(themeId: Int) = baseDelegate.setTheme(themeId)

    override fun getSupportActionBar(): ActionBar? = baseDelegate.supportActionBar

    override fun setSupportActionBar(toolbar: Toolbar?) = baseDelegate.setSupportActionBar(toolbar)

    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? =
        baseDelegate.getDrawerToggleDelegate()

    override fun requestWindowFeature(featureId: Int): Boolean =
        baseDelegate.requestWindowFeature(featureId)

    override fun hasWindowFeature(featureId: Int): Boolean =
        baseDelegate.hasWindowFeature(featureId)

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? =
        baseDelegate.startSupportActionMode(callback)

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) =
        baseDelegate.setHandleNativeActionModesEnabled(enabled)

    override fun isHandleNativeActionModesEnabled(): Boolean =
        baseDelegate.isHandleNativeActionModesEnabled()

    override fun getContextForDelegate(): Context? = baseDelegate.getContextForDelegate()

    override fun onSaveInstanceState(outState: Bundle?) =
        baseDelegate.onSaveInstanceState(outState)

    /**
     * Runs the superclass handling as well as forwarding, so both this wrapper and the base
     * delegate see the dispatcher. The annotation limits callers to API 33 and above.
     */
    @RequiresApi(33)
    override fun setOnBackInvokedDispatcher(dispatcher: OnBackInvokedDispatcher?) {
        super.setOnBackInvokedDispatcher(dispatcher)
        baseDelegate.setOnBackInvokedDispatcher(dispatcher)
    }

    override fun applyAppLocales(): Boolean = baseDelegate.applyAppLocales()

    override fun asyncExecuteSyncRequestedAndStoredLocales(context: Context?) =
        baseDelegate.asyncExecuteSyncRequestedAndStoredLocales(context)

    /**
     * Views are built by the base delegate. A subclass that overrides this can substitute or
     * post-process the returned view, which may be null.
     */
    override fun createView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? = baseDelegate.createView(parent, name, context, attrs)
}
