package com.galdario.presentation.unpause

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galdario.R
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin

/** Opens the unpause confirmation over the current screen of the main graph. */
data class UnpauseConfirmationDirections(val origin: UnpauseConfirmationViewOrigin) : NavDirections {

    override val actionId: Int get() = R.id.action_global_unpauseConfirmationFragment

    override val arguments: Bundle get() = Bundle().apply { putSerializable("origin", origin) }
}
