package com.galdario.presentation.util.compose

/** Whether a bouncing element is held down. */
enum class ButtonState { Idle, Pressed }
