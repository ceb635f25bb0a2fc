/*
 * Lets several transition listeners observe one MotionLayout. At construction, a single dispatcher
 * is installed through the superclass setter, and it forwards every transition callback to each
 * listener in registration order. The add and remove methods are overridden to manage that list
 * instead of the superclass's own.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import java.util.concurrent.CopyOnWriteArrayList

class MultiListenerMotionLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Iteration runs over a snapshot of the list, so a listener may add or remove listeners during
     * a callback; such changes apply from the next dispatch.
     */
    private val listeners = CopyOnWriteArrayList<TransitionListener>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        super.setTransitionListener(
            object : TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = listeners.forEach { it.onTransitionStarted(motionLayout, startId, endId) }
                override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) = listeners.forEach { it.onTransitionChange(motionLayout, startId, endId, progress) }
                override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) = listeners.forEach { it.onTransitionCompleted(motionLayout, currentId) }
                override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) = listeners.forEach { it.onTransitionTrigger(motionLayout, triggerId, positive, progress) }
            }
        )
    }

    override fun addTransitionListener(listener: TransitionListener) {
        // A listener already in the list is not added again, so it never receives the same
        // callback twice.
        listeners.addIfAbsent(listener)
    }

    override fun removeTransitionListener(listener: TransitionListener): Boolean {
        return listeners.remove(listener)
    }
}
