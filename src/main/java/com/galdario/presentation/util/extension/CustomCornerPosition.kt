package com.galdario.presentation.util.extension

/** The corner of a custom dialog's content that lands on the given position. */
enum class CustomCornerPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
