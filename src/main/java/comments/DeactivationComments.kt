package comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.galdario.databinding.FragmentDeactivationCommentsBinding
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import base.ProgressView
import com.galdario.R
import com.galdario.data.userSession.UserSessionDataRepository
import com.galdario.presentation.feature.deactivation.DeactivationStartDestination
import com.galdario.presentation.feature.onboarding.OnboardingActivity
import commentscontract.DeactivationCommentsNavigator
import deactivation.DeactivationStartProvider
import di.Components
import kotlinx.coroutines.launch
import mutation.DeleteAccountMutation
import routing.Navigator
import tracking.AnalyticsTracker

/** The comments screen's arguments: the reason chosen ([reasonId], [reasonTitle]). */
data class DeactivationCommentsFragmentArgs(val reasonId: Int, val reasonTitle: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt(REASON_ID, reasonId)
        putString(REASON_TITLE, reasonTitle)
    }

    companion object {
        private const val REASON_ID = "reasonId"
        private const val REASON_TITLE = "reasonTitle"

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeactivationCommentsFragmentArgs {
            bundle.classLoader = DeactivationCommentsFragmentArgs::class.java.classLoader
            return DeactivationCommentsFragmentArgs(bundle.getInt(REASON_ID), bundle.getString(REASON_TITLE).orEmpty())
        }
    }
}

/** What the comments screen asks of its presenter. */
interface DeactivationCommentsPresenterContract {
    /** The member confirmed: the membership stops for [reasonId], with the [comment] written. */
    fun onCancelConfirmed(reasonId: Int, comment: String)
    fun onDialogDismissed()
    fun onContinueClicked()
    fun onBackClicked()
}

/** The comments screen: a spinner while the request runs, a message when it fails. */
interface DeactivationCommentsView : ProgressView {
    fun showLoading()
    fun hideLoading()

    fun showError() {
        (this as? Fragment)?.context?.let {
            Toast.makeText(it, R.string.deactivation_stop_error, Toast.LENGTH_LONG).show()
        }
    }
}

/** Counts the characters of the comment as the member writes it. */
class CommentTextWatcher(private val binding: FragmentDeactivationCommentsBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        binding.countText.text = binding.root.context.getString(R.string.ms_review_amount_of_characters, s?.length ?: 0)
    }
}

/**
 * Leaves the deactivation flow from the comments screen. After a confirmed stop ([close] with
 * navigateToHome) the account of a flow started as DELETE is deleted as well, and the member,
 * signed out, starts again at the log in.
 */
class DeactivationCommentsRouter(
    private val activity: FragmentActivity,
    @Suppress("unused") private val fragment: Fragment,
    @Suppress("unused") private val navigator: Navigator,
    @Suppress("unused") private val userSession: UserSessionDataRepository,
    @Suppress("unused") private val trackingService: AnalyticsTracker
) : DeactivationCommentsNavigator {

    override fun close(returnResult: Boolean, navigateToHome: Boolean) {
        val delete = (activity as? DeactivationStartProvider)?.startDestination() == DeactivationStartDestination.DELETE
        if (navigateToHome && delete) {
            deleteAccount()
            return
        }
        if (returnResult) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NAVIGATE_TO_HOME, navigateToHome))
        }
        activity.finish()
    }

    private fun deleteAccount() {
        val component = Components.application(activity)
        activity.lifecycleScope.launch {
            val deleted = runCatching {
                component.apolloClient().mutation(DeleteAccountMutation()).execute().data?.deleteAccount?.deleted == true
            }.getOrDefault(false)
            if (!deleted) {
                Toast.makeText(activity, R.string.deactivation_delete_error, Toast.LENGTH_LONG).show()
                return@launch
            }
            component.userSessionStorage().clear()
            activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
            activity.finish()
        }
    }

    companion object {
        /** Tells the screen that opened the flow to show the home (the membership stopped). */
        const val EXTRA_NAVIGATE_TO_HOME = "navigateToHome"
    }
}
