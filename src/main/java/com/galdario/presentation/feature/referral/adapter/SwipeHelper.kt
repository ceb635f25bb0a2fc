/*
 * Adds left-swipe buttons to rows of a RecyclerView. The subclass supplies a row's buttons through
 * buttonsFor, and the row's drag is capped at their total width while they are drawn in the
 * revealed space. Only one row is treated as swiped at a time: swiping a new row queues the old
 * position in recoverQueue, and flushing the queue calls notifyItemChanged for it. Button lists
 * are cached per position in pendingButtons, and each drawn button records its rectangle in
 * buttonRect. The constructor also installs a touch listener on the RecyclerView.
 */
package com.galdario.presentation.feature.referral.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galdario.R
import com.galdario.domain.user.entity.ReferralStatus.NOT_REDEEMED
import kotlin.math.abs
import kotlin.math.max
import referral.ReferralViewHolder
import referral.SwipeTouchListener

@SuppressLint("ClickableViewAccessibility")
abstract class SwipeHelper(private val recyclerView: RecyclerView) : ItemTouchHelper.SimpleCallback(0, LEFT) {

    /**
     * Adapter position of the row currently swiped open, or -1 (RecyclerView.NO_POSITION) when
     * none is open.
     */
    private var swipedPosition = -1
    /**
     * Caches each position's buttons so buttonsFor runs once per row rather than on every draw
     * frame.
     */
    private val pendingButtons = linkedMapOf<Int, List<SwipeButton>>()
    /**
     * Holds positions waiting for notifyItemChanged; RecoverQueue drops duplicate positions.
     */
    private val recoverQueue = RecoverQueue()

    init {
        // Replaces any touch listener already set on the RecyclerView.
        recyclerView.setOnTouchListener(SwipeTouchListener(this))
    }

    protected abstract fun buttonsFor(position: Int): List<SwipeButton>

    /**
     * Dragging to reorder is off, since the callback was built with no drag directions.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean = false

    /**
     * Example: row 3 is open and row 5 is swiped. Position 3 is queued, swipedPosition becomes 5,
     * and the flush calls notifyItemChanged(3). Swiping the open row again queues nothing.
     */
    override fun onSwiped(viewHolder: ViewHolder, pos: Int) {

        val position = viewHolder.bindingAdapterPosition
        // the previously swiped row gets redrawn in its normal state
        if (swipedPosition != position && swipedPosition != RecyclerView.NO_POSITION) recoverQueue.add(swipedPosition)

        swipedPosition = position

        if (viewHolder is ReferralViewHolder) {
        }

        flushRecoverQueue()
    }

    /**
     * poll returns null on an empty queue, which ends the loop. If the adapter is null, queued
     * positions are removed without any refresh.
     */
    private fun flushRecoverQueue() {
        while (recoverQueue.isNotEmpty()) {
            val pos = recoverQueue.poll() ?: break
            recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {

        val position = viewHolder.bindingAdapterPosition
        // Returning 0 stops an already-open row from being swiped again.
        if (position == swipedPosition) return 0

        if (viewHolder is ReferralViewHolder) {
            // item may be null. A null status is not NOT_REDEEMED, so such rows cannot be swiped
            // either.
            val item = viewHolder.item
            // only referrals that are not redeemed yet can be swiped
            if (item?.status != NOT_REDEEMED) return 0
        }
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {

        val position = viewHolder.bindingAdapterPosition
        val itemView = viewHolder.itemView
        var dx = dX

        /** horizontal swipe */
        if (actionState == ACTION_STATE_SWIPE) {

            // A negative dX means leftward movement, the only direction this callback allows.
            if (dX < 0) {

                if (!pendingButtons.containsKey(position)) pendingButtons[position] = buttonsFor(position)

                val buttons = pendingButtons[position] ?: return
                // With no buttons, the method returns before super.onChildDraw, so the row is not
                // moved at all.
                if (buttons.isEmpty()) return

                /** maximum width of the swipe */
                val swipeWidth = totalButtonWidth(buttons)
                // Clamps the drag so the row never slides further left than swipeWidth. For
                // example, with swipeWidth 200, a drag of -350 becomes -200, while -120 passes
                // through unchanged.
                dx = max(-swipeWidth, dX)

                var right = itemView.right

                // Buttons are laid out right to left, each taking its share of abs(dx). With two
                // 100-pixel buttons, swipeWidth 200 and dx -120, each button is 60 pixels wide,
                // and the first one spans right-60 to right.
                for (button in buttons) {

                    // instantiate button rectangle
                    val left = right - (button.buttonWidth / swipeWidth) * abs(dx)
                    val buttonRectF = RectF(left, itemView.top.toFloat(), right.toFloat(), itemView.bottom.toFloat())

                    // instantiate paint
                    val paint = Paint().apply {
                        color = ContextCompat.getColor(button.context, R.color.onyx)
                    }

                    // draw button
                    val radius = button.context.resources.getDimensionPixelSize(R.dimen.button_small_radius).toFloat()
                    canvas.drawRoundRect(buttonRectF, radius, radius, paint)

                    // get icon drawable and bounds
                    val drawable = ResourcesCompat.getDrawable(button.context.resources, R.drawable.ic_fi_trash, null)
                    // The icon is a square of the spacing_large size, centred in the button.
                    val iconLength = button.context.resources.getDimensionPixelSize(R.dimen.spacing_large).toFloat()
                    val halfLength = iconLength / 2

                    val iconRectF = RectF(
                        buttonRectF.centerX() - halfLength,
                        buttonRectF.centerY() - halfLength,
                        buttonRectF.centerX() + halfLength,
                        buttonRectF.centerY() + halfLength,
                    )

                    // draw icon
                    val bounds = Rect()
                    drawable?.run {
                        // roundOut widens the float rectangle to the smallest integer Rect that
                        // contains it.
                        iconRectF.roundOut(bounds)
                        this.bounds = bounds
                    }

                    drawable?.draw(canvas)

                    // Records where the button was last drawn; it stays null until then.
                    button.buttonRect = buttonRectF
                    // The next button is drawn directly to the left of this one.
                    right = left.toInt()
                }
            }
        }

        // Passes the clamped dx, so the row's translation matches the width that was revealed.
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dY, actionState, isCurrentlyActive)
    }

    interface SwipeCallback {
        fun recover(position: Int)
    }

    class SwipeButton(
        val context: Context,
        val position: Int,
        val callback: SwipeCallback,
    ) {
        /**
         * Each button has a fixed width in pixels, taken from button_xlarge.
         */
        val buttonWidth: Float = context.resources.getDimensionPixelSize(R.dimen.button_xlarge).toFloat()
        var buttonRect: RectF? = null
    }
}
