package commentscontract

import comments.DeactivationCommentsPresenterContract

/** The comments presenter's actions: those the screen calls. */
interface DeactivationCommentsActions : DeactivationCommentsPresenterContract

/** Leaves the deactivation flow; [returnResult] tells the opening screen, [navigateToHome] that the membership stopped. */
interface DeactivationCommentsNavigator {
    fun close(returnResult: Boolean, navigateToHome: Boolean)
}
