/*
 * Suspends the caller for the whole animation, since animateTo returns only once the target is
 * reached, and only then passes the final pressed state to the Compose state and to the caller.
 */
package com.galdario.presentation.compose.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Animates [animatable] linearly to 1f over [animationDuration] milliseconds,
 * then stores [isPressed] in [isLiked] and calls [onAnimationEnd].
 */
internal suspend fun heartIconAnimation(
    animationDuration: Int,
    animatable: Animatable<Float, AnimationVector1D>,
    isPressed: Boolean,
    onAnimationEnd: (() -> Unit)?,
    isLiked: MutableState<Boolean>
) {
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = LinearEasing
        )
    )

    // Not reached if the animation is cancelled, because animateTo then throws a
    // CancellationException.
    isLiked.value = isPressed
    onAnimationEnd?.invoke()
}
