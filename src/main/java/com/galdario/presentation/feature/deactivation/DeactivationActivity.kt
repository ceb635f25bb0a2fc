/*
 * Runs the deactivation flow in one activity whose navigation graph starts at the cancel or the
 * delete fragment, chosen by the serializable "startDestination" extra. The choice is kept in
 * destination and exposed through DeactivationDestinationHolder. attachBaseContext sets a
 * font-scale override before the activity is created, and onCreate then sets the content view and
 * builds the graph.
 */
package com.galdario.presentation.feature.deactivation

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galdario.R
import com.galdario.databinding.ActivityDeactivationBinding
import deactivationhost.DeactivationDestinationHolder
import appconfig.FontScale
import uiextensions.findNavController
import uiextensions.hideKeyboardWhenTouch
import uiextensions.setupEdgeToEdge

class DeactivationActivity : AppCompatActivity(), DeactivationDestinationHolder {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeactivationBinding.inflate(layoutInflater)
    }

    override lateinit var destination: DeactivationStartDestination

    /**
     * Copies the incoming configuration so the base context's own object is not changed, then
     * applies the copy with FontScale.scale. The override has to be applied before
     * super.attachBaseContext. A null base gets no override.
     */
    override fun attachBaseContext(base: Context?) {
        val configuration = base?.resources?.configuration?.let { android.content.res.Configuration(it) }

        if (configuration != null) {
            configuration.fontScale = FontScale.scale

            applyOverrideConfiguration(configuration)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing bundle, a missing key or a value of another type all fall back to CANCEL. API
        // 33 and later use the typed overload.
        destination = intent.extras?.let {
            val destination = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("startDestination", DeactivationStartDestination::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("startDestination") as? DeactivationStartDestination
            }
            destination ?: DeactivationStartDestination.CANCEL
        } ?: DeactivationStartDestination.CANCEL

        val destinationId = when (destination) {
            DeactivationStartDestination.CANCEL -> R.id.deactivationCancelFragment
            DeactivationStartDestination.DELETE -> R.id.deactivationDeleteFragment
        }

        // The start destination is set on the inflated graph before setGraph, because setting the
        // graph opens its start destination. If no controller is found, no graph is set.
        findNavController()?.apply {
            val inflater = navInflater
            val graph = inflater.inflate(R.navigation.deactivation)
            graph.setStartDestination(destinationId)

            setGraph(graph, null)
        }

        hideKeyboardWhenTouch(15, binding.navHost)
    }
}
