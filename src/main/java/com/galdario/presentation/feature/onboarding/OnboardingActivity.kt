/*
 * Hosts the onboarding navigation graph. onCreate takes the navigator and tracker from the app
 * component, attaches them with a repository to a new presenter, and initializes the component's
 * parent. Only then does it call the base onCreate, set the layout and configure the nav host.
 */
package com.galdario.presentation.feature.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import common.activityComponent
import common.configureNavHost
import databinding.ActivityOnboardingBinding
import di.AppComponent
import onboarding.OnboardingPresenter
import onboarding.OnboardingRepository

class OnboardingActivity : BaseActivity<Any, Any>() {

    /**
     * Inflated on first access without locking, which suits use from the main thread only.
     */
    private val binding: ActivityOnboardingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    object IntentFactory {
        fun createIntent(context: Activity): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                // Clearing the task leaves onboarding as the only screen in it, so Back cannot
                // return to the screen that launched it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are wired up before the base class is created
        val component = activityComponent() as AppComponent
        val onboardingPresenter = OnboardingPresenter()
        onboardingPresenter.repository = OnboardingRepository()
        onboardingPresenter.tracker = component.tracker()
        presenter = onboardingPresenter
        navigator = component.navigatorProvider.get()
        component.parent.initialize()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.navHost.configureNavHost()
    }
}
