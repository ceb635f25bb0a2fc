/*
 * Renders the status header for an upcoming order, with a skip switch, a Compose tooltip and a
 * pending-state message. bind pushes an UpcomingStatusItem into the inflated views in a fixed
 * order: header text and color, switch state, tooltip, pending message, and finally the click
 * listener that reports the requested switch state back through OnSwitchChangeListener.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galdario.R
import com.galdario.presentation.component.switcher.SwitchButtonView
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.compose.StatusToolTip
import com.galdario.presentation.feature.upcoming.entity.UpcomingState
import com.galdario.presentation.feature.upcoming.entity.UpcomingStatusItem
import databinding.UpcomingOrderStatusBinding
import viewutil.setVisible

class UpcomingOrderStatus
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : RelativeLayout(context, attrs) {
        val binding: UpcomingOrderStatusBinding

        init {
            val view =
                LayoutInflater.from(context).inflate(R.layout.upcoming_order_status, this, false)

            addView(view)

            binding = UpcomingOrderStatusBinding.bind(view)
        }

    fun bind(
        upcomingStatusItem: UpcomingStatusItem,
        switchChangeListener: OnSwitchChangeListener
    ) {
        setHeaderTitle(upcomingStatusItem.orderTitle)
        setHeaderSubtitle(upcomingStatusItem.orderSubtitle)
        setHeaderColor(upcomingStatusItem.statusColor)

        val switchButton: SwitchButtonView = binding.switchButton
        val switchToShow = upcomingStatusItem.switchVisible
        val isSwitchEnabled = upcomingStatusItem.switchEnabled

        switchButton.setVisible(switchToShow)
        // The enabled flag picks both title and check state: true uses the skipped title and
        // checks the switch, while false uses the unskipped title and leaves it unchecked.
        if (isSwitchEnabled) {
            switchButton.setSkippedTitle(upcomingStatusItem.switchTitle)
        } else {
            switchButton.setUnSkippedTitle(upcomingStatusItem.switchTitle)
        }
        switchButton.setChecked(isSwitchEnabled)

        // The tooltip is only shown when the switch is hidden.
        if (!switchToShow) {
            val message = upcomingStatusItem.tooltipMessage
            if (!message.isNullOrBlank()) {
                setupTooltip(message)
            }
        }

        // Compose content is set only for PENDING; other states set nothing here, so this view's
        // content stays as it was.
        if (upcomingStatusItem.state == UpcomingState.PENDING) {
            binding.messageHideUpcomingPopup.setContent {
                AppTheme {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = stringResource(id = R.string.checkout_button_text),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // The listener receives the negation of isChecked as read at click time; for an item bound
        // with switchEnabled true, a click reports false.
        switchButton.setOnClickListener {
            switchChangeListener.onSwitchChanged(!switchButton.isChecked)
        }
    }

        // color is a resource id, resolved through this view's context into a color int.
        private fun setHeaderColor(@ColorRes color: Int) {
            binding.titleHeader.setTextColor(context.getColor(color))
        }

        private fun setHeaderSubtitle(text: String) {
            binding.subtitleHeader.text = text
        }

        private fun setHeaderTitle(title: String) {
            binding.titleHeader.text = title
        }
        private fun setupTooltip(tooltipMessage: String) {
            binding.tooltip.setContent {
                AppTheme {
                    StatusToolTip(tooltipMessage)
                }
            }
        }
        // This is a plain interface rather than a fun interface, so Kotlin callers must pass an
        // object expression instead of a lambda.
        interface OnSwitchChangeListener {
            fun onSwitchChanged(isChecked: Boolean)
        }
    }
