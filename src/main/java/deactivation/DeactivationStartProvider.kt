package deactivation

import com.galdario.presentation.feature.deactivation.DeactivationStartDestination

/** Where the deactivation flow was started: stopping the membership or deleting the account. */
interface DeactivationStartProvider {

    fun startDestination(): DeactivationStartDestination?
}
