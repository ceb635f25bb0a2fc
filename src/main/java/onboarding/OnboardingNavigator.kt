package onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import contract.DiscoveryRouter
import selection.CountrySelectionRouter
import webview.WebPageItem

/**
 * Navigation inside the onboarding activity, over the nav host `navHost` and its graph
 * `later_onboarding_graph`. The controller is looked up on each call, so the navigator may be
 * created before the activity sets its content view.
 */
class OnboardingNavigator(val activity: FragmentActivity) : DiscoveryRouter, CountrySelectionRouter {

    private val navController: NavController?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as? NavHostFragment)
            ?.navController

    override fun openAuthentication() {
        navigateFromDiscovery(R.id.action_discovery_to_login)
    }

    override fun openCountrySelection(onClosed: () -> Unit) {
        val controller = navController ?: return
        if (controller.currentDestination?.id != R.id.discoveryFragment) return
        controller.navigate(R.id.action_discovery_to_countrySelection)
        // Added once the list shows: a new listener hears the current destination at once.
        controller.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: androidx.navigation.NavDestination,
                arguments: android.os.Bundle?
            ) {
                if (destination.id == R.id.discoveryFragment) {
                    controller.removeOnDestinationChangedListener(this)
                    // Posted, so the saved choice has reached the session store before the
                    // header reads it again.
                    Handler(Looper.getMainLooper()).post(onClosed)
                }
            }
        })
    }

    override fun openWebView(item: WebPageItem) {
        openUrl(item.url)
    }

    override fun openTerms() {
        openUrl(activity.getString(R.string.discovery_terms_url))
    }

    /** Hands a deep link returned by a launched page to the app's own screens. */
    override fun openDeeplink(intent: Intent) {
        val uri = intent.data ?: return
        val target = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        if (target.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(target)
        }
    }

    /** Pops the current screen; with nothing left to pop, the onboarding activity is finished. */
    override fun navigateBack() {
        if (navController?.popBackStack() != true) {
            activity.finish()
        }
    }

    /** Dismisses the country list, which is a dialog over the discovery screen. */
    override fun close() {
        val controller = navController ?: return
        if (controller.currentDestination?.id == R.id.countrySelectionFragment) {
            controller.popBackStack()
        }
    }

    private fun navigateFromDiscovery(actionId: Int) {
        val controller = navController ?: return
        // A second tap during the transition would find the action missing on the new screen.
        if (controller.currentDestination?.id == R.id.discoveryFragment) {
            controller.navigate(actionId)
        }
    }

    private fun openUrl(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser on the device: the page cannot be shown.
        }
    }
}
