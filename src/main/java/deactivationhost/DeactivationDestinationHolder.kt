package deactivationhost

import com.galdario.presentation.feature.deactivation.DeactivationStartDestination
import deactivation.DeactivationStartProvider

/**
 * The activity of the deactivation flow: it keeps where the flow started ([destination]: stopping
 * the membership or deleting the account), which its screens read through [startDestination].
 */
interface DeactivationDestinationHolder : DeactivationStartProvider {

    var destination: DeactivationStartDestination

    override fun startDestination(): DeactivationStartDestination = destination
}
