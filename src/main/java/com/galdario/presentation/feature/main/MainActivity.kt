/*
 * Builds MainActivity's presenter by hand from the activity and app components, then inflates the
 * layout, links the bottom navigation bar to the nav controller, asks for any missing runtime
 * permissions and starts the presenter. A screen can be chosen through a deep link or an enum
 * extra, and this is handled both when the activity is created and when a new intent reaches the
 * running instance. The presenter is stopped in onDestroy.
 */
package com.galdario.presentation.feature.main

import checks.Checks
import checkoutinteractors.PendingSkipHolder
import uihelpers.ComponentProvider
import uihelpers.gone
import ui.visible
import appcontext.ContextHolder
import iodispatcher.SchedulerHolder
import mainscreen.MainNavigator
import mainscreen.MainView
import mainscreen.MenuItemClickListener
import mainscreen.NavigateMenuItemListener
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.galdario.R
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.userSession.IsTokenAvailableInteractor
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.domain.userSession.UserSessionProvider
import permissions.Permissions
import di.ActivityComponent
import cookies.CookieStore
import s4.MainBinding
import base.BaseActivity
import kotlin.LazyThreadSafetyMode

@Suppress("DEPRECATION")
class MainActivity : BaseActivity<Any, MainView>() {

  /**
   * NONE means no locking, so this must only be read on the main thread. It is first read at
   * setContentView in onCreate.
   */
  val binding: MainBinding by lazy(LazyThreadSafetyMode.NONE) {
    MainBinding.inflate(layoutInflater)
  }

  companion object {

    const val EXTRA_START_DESTINATION = "EXTRA_START_DESTINATION"
    /**
     * Request code attached to the permission request made in onCreate.
     */
    private const val REQUEST_PERMISSIONS = 0

    /**
     * Returns a new [Intent] to launch [MainActivity] as the root of a new task.
     *
     * @param context Source [Activity] instance.
     */
    fun createIntent(context: Activity): Intent {
      return Intent(context, MainActivity::class.java).apply {
        // CLEAR_TASK together with NEW_TASK removes every activity already in the target task, so
        // this activity becomes its only root.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
    }
  }

  /**
   * The presenter, its navigator and analytics are all set before super.onCreate runs, so they
   * already exist when the base class's onCreate executes.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Builds the presenter and its collaborators from the activity's component.
    val activityComponent = ComponentProvider.activityComponent(this) as ActivityComponent
    val appComponent = activityComponent.appComponent
    val userSessionProvider = UserSessionProvider(appComponent.userSessionStorage(), appComponent.userDataRepository())
    val isTokenAvailableInteractor = IsTokenAvailableInteractor(appComponent.userSessionStorage())
    val tokenExpiryProvider = TokenExpiryProvider(
      appComponent.tokenRepositoryProvider.get(),
      appComponent.tokenRepositoryProvider.get()
    )
    val pendingSkipHolder = PendingSkipHolder(appComponent.orderFilterRepository())
    val userSessionStorage = appComponent.userSessionStorage()
    val logoutContext = appComponent.applicationModule.context
    Checks.checkProvided(logoutContext)
    val logoutContextHolder = ContextHolder(logoutContext)
    val cookieStore = CookieStore()
    val scheduler = SchedulerHolder.scheduler
    Checks.checkProvided(scheduler)
    val logoutUserInteractor = LogoutUserInteractor(userSessionStorage, logoutContextHolder, cookieStore, scheduler)
    val presenterContext = appComponent.applicationModule.context
    Checks.checkProvided(presenterContext)
    val presenterContextHolder = ContextHolder(presenterContext)
    val mainPresenter = MainPresenter(
      userSessionProvider,
      isTokenAvailableInteractor,
      tokenExpiryProvider,
      pendingSkipHolder,
      logoutUserInteractor,
      presenterContextHolder,
      appComponent.initializerConfigProvider.get()
    )
    mainPresenter.navigator = MainNavigator(
      activityComponent.activityProvider.get(),
      appComponent.appSessionStorageProvider.get(),
      appComponent.resources()
    )
    mainPresenter.presenterDependencies = activityComponent.presenterDependencies()
    presenter = mainPresenter
    analytics = activityComponent.analyticsProvider.get()
    appComponent.resources()

    // setContentView has to come before findNavController below, because the nav host fragment
    // only exists once the layout is attached.
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    presenter.initViews()
    with(binding) {
      val navController = findNavController(R.id.nav_host_fragment_main)
      bottomNavigation.setupWithNavController(navController)
      container.visible()
      gone(8, container)
      bottomNavigation.menu.findItem(R.id.referralsFragment).setOnMenuItemClickListener(MenuItemClickListener())
      bottomNavigation.menu.findItem(R.id.accountFragment).setOnMenuItemClickListener(NavigateMenuItemListener(this@MainActivity))
    }

    // Ask only for the permissions that have not been granted yet.
    val missingPermissions = Permissions.required
      .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
      .toTypedArray()
    if (missingPermissions.isNotEmpty()) {
      ActivityCompat.requestPermissions(this, missingPermissions, REQUEST_PERMISSIONS)
    }

    // Data is loaded before start is called on the presenter.
    presenter.loadData()
    presenter.start()

    handleStartDestination(intent)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Ends the presenter that was started in onCreate.
    presenter.stop()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    // A null intent is ignored. setIntent is not called, so this.intent still holds the launch
    // intent.
    intent?.let { handleStartDestination(it) }
  }

  /**
   * A deep link takes priority. The extra is read only when handleDeepLink returns false. On SDK
   * 33 and up the typed getSerializable is used; below that, a value of the wrong type casts to
   * null. A null, missing or unknown value falls back to currentFragment, while ACCOUNT, for
   * example, maps to accountFragment.
   */
  fun handleStartDestination(intent: Intent) {
    val navController = findNavController(R.id.nav_host_fragment_main)
    if (!navController.handleDeepLink(intent) && intent.hasExtra(EXTRA_START_DESTINATION)) {
      val extras = intent.extras
      val startDestinationValue = if (extras == null) {
        null
      } else if (Build.VERSION.SDK_INT >= 33) {
        extras.getSerializable(EXTRA_START_DESTINATION, StartDestination::class.java)
      } else {
        extras.getSerializable(EXTRA_START_DESTINATION) as? StartDestination
      }
      val navId = when (startDestinationValue) {
        StartDestination.CURRENT -> R.id.currentFragment
        StartDestination.UPCOMMING -> R.id.upcomingFragment
        StartDestination.REFERRALS -> R.id.referralsFragment
        StartDestination.FAVORITES -> R.id.favoritesFragment
        StartDestination.ACCOUNT -> R.id.accountFragment

        else -> R.id.currentFragment
      }

      // The extra is removed from both the activity's stored intent and the incoming one, so a
      // later call does not navigate again. It is also removed before intent.extras is passed to
      // navigate.
      this.intent.removeExtra(EXTRA_START_DESTINATION)
      intent.removeExtra(EXTRA_START_DESTINATION)
      // Pops the graph's start destination inclusively without saving state, so navId ends up as
      // the only screen on the back stack.
      navController.popBackStack(navController.graph.findStartDestination().id, true, false)
      navController.navigate(navId, intent.extras)
    }
  }

  /**
   * UPCOMMING maps to upcomingFragment. The values are matched by identity in the when block, not
   * by name.
   */
  enum class StartDestination { CURRENT, UPCOMMING, REFERRALS, FAVORITES, ACCOUNT }
}
