package common

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * Makes the navigation host in this container the primary navigation fragment, so the system Back
 * pops its back stack before it finishes the activity.
 */
fun FragmentContainerView.configureNavHost() {
    val host = getFragment<NavHostFragment?>() ?: return
    host.parentFragmentManager.beginTransaction()
        .setPrimaryNavigationFragment(host)
        .commitNow()
}
