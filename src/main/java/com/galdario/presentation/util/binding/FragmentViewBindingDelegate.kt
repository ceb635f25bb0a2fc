package com.galdario.presentation.util.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds the binding of a fragment's view for as long as that view lives. It follows the fragment's
 * view lifecycle owners, so each new view of the fragment gets a new binding and the old one is
 * released when its view is destroyed (no leak of a detached view while the fragment sits on the
 * back stack).
 *
 * With [eager] the binding is made as soon as the view exists, before onViewCreated; otherwise on
 * first use.
 */
class FragmentViewBindingDelegate<T : Any>(
    private val fragment: Fragment,
    private val bind: (View) -> T,
    private val eager: Boolean
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    private var boundView: View? = null

    private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
        if (viewOwner == null) return@Observer
        viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
                boundView = null
            }
        })
        if (eager) {
            fragment.view?.let { bindTo(it) }
        }
    }

    init {
        // observeForever, because the view owner is published while the fragment is only CREATED,
        // when a lifecycle-bound observer would not hear it yet.
        fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                binding = null
                boundView = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
            ?: throw IllegalStateException(
                "${property.name} of ${thisRef.javaClass.simpleName} used while the fragment has no view"
            )
        val current = binding
        if (current != null && boundView === view) return current
        // During onDestroyView the view still exists but its lifecycle is already destroyed: it is
        // bound for this use without being kept.
        val viewDestroyed = thisRef.viewLifecycleOwnerLiveData.value
            ?.lifecycle?.currentState == Lifecycle.State.DESTROYED
        return if (viewDestroyed) bind(view) else bindTo(view)
    }

    private fun bindTo(view: View): T = bind(view).also {
        binding = it
        boundView = view
    }
}
