/*
 * Playground demo screen built on BaseActivity. Before calling the base onCreate, it takes
 * dependencies from the activity component, builds a presenter with a router and a tracker, and
 * stores both the presenter and a screen tracker. It then sets the inflated layout as content and
 * attaches click listeners with empty bodies to eight buttons.
 */
package com.galdario.presentation.feature.demo.playground

import android.os.Bundle
import base.BaseActivity
import databinding.ActivityPlaygroundBinding
import di.ActivityComponent as ActivityComponentImpl
import injection.Injector
import kotlin.LazyThreadSafetyMode
import playground.PlaygroundContract
import playground.PlaygroundPresenter
import playground.PlaygroundRouter

class PlaygroundActivity : BaseActivity<Any, PlaygroundContract>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlaygroundBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are wired up before the base class runs its own onCreate
        val component = Injector.component(this) as ActivityComponentImpl
        val presenter = PlaygroundPresenter()
        // The router wraps a navigator obtained from the component's provider at this point.
        presenter.router = PlaygroundRouter(component.navigatorProvider.get())
        presenter.tracker = component.tracker()
        // The presenter is fully configured before it is handed to the base class.
        this.presenter = presenter
        screenTracker = component.screenTrackerProvider.get()
        component.appComponent.prepare()
        super.onCreate(savedInstanceState)
        // The binding is inflated on this first access, after the base onCreate has run.
        setContentView(binding.root)

        // Each listener body is empty, so tapping any of these buttons runs no code.
        binding.button.setOnClickListener {  }
        binding.button3.setOnClickListener {  }
        binding.button2.setOnClickListener {  }
        binding.button7.setOnClickListener {  }
        binding.button5.setOnClickListener {  }
        binding.button6.setOnClickListener {  }
        binding.button4.setOnClickListener {  }
        binding.button8.setOnClickListener {  }
    }
}
