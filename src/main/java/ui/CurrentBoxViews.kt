package ui

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.constraintlayout.motion.widget.MotionLayout

/** A motion layout's listener from the callbacks given; a null callback ignores its event. */
class TransitionListenerAdapter(
    private val onStarted: ((MotionLayout, Int) -> Unit)?,
    private val onChange: ((MotionLayout, Float) -> Unit)?,
    private val onCompleted: ((MotionLayout, Int) -> Unit)?,
    private val onTrigger: ((MotionLayout, Int) -> Unit)?,
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        onStarted?.invoke(motionLayout, startId)
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        onChange?.invoke(motionLayout, progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        onCompleted?.invoke(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
        onTrigger?.invoke(motionLayout, triggerId)
    }
}

/** The dimension [id] in pixels. */
fun getDimension(@DimenRes id: Int, context: Context): Float = context.resources.getDimension(id)

/** Pads the view by the system bars on all four sides (see [applyWindowInsets]). */
fun View.applyWindowInsets() = applyWindowInsets(INSET_LEFT or INSET_TOP or INSET_RIGHT or INSET_BOTTOM, this)
