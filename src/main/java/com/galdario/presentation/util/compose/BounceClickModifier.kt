/*
 * Shrinks a composable while it is pressed. A pointer-input loop flips a remembered Idle/Pressed
 * state, that state drives an animated scale applied through graphicsLayer, and clickable handles
 * the click itself with no ripple indication. Because pointerInput is keyed on the current state,
 * each change restarts the block so that it waits for the opposite event.
 */
package com.galdario.presentation.util.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

class BounceClickModifier(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(base: Modifier): Modifier {
        val buttonState = remember { mutableStateOf(ButtonState.Idle) }
        // The target is 0.9 only while enabled and pressed, so a disabled element stays at full
        // size even if the state reads Pressed.
        val scale by animateFloatAsState(
            if (enabled && buttonState.value == ButtonState.Pressed) 0.9f else 1f,
            label = "BounceEffect"
        )

        val clickInteractionSource = remember { MutableInteractionSource() }

        return base
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = clickInteractionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() }
            )
            .pointerInput(buttonState.value) {
                // Switches to Pressed on the first down and back to Idle on release or cancel.
                awaitPointerEventScope {
                    // Each run handles one transition, then the changed key relaunches the block
                    // for the next one.
                    buttonState.value = if (buttonState.value == ButtonState.Pressed) {
                        waitForUpOrCancellation()
                        ButtonState.Idle
                    } else {
                        // Passing false lets this see downs that clickable has already consumed.
                        awaitFirstDown(false)
                        ButtonState.Pressed
                    }
                }
            }
    }
}
