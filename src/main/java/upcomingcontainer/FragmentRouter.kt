package upcomingcontainer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin
import java.time.LocalDate

/** The upcoming container's navigator, over the main graph that holds [fragment]. */
class FragmentRouter(private val fragment: Fragment) : UpcomingContainerNavigator {

    override fun close() {
        // The container opens nothing of its own that outlives its view.
    }

    override fun showDeliveryStart(startDeliveryDate: LocalDate?) {
        fragment.findNavController().navigate(R.id.accountFragment)
    }

    override fun openUnpause() {
        fragment.findNavController().navigate(
            R.id.action_global_unpauseConfirmationFragment,
            Bundle().apply { putSerializable("origin", UnpauseConfirmationViewOrigin.UPCOMING) }
        )
    }
}
