package com.galdario.presentation.util.extension

import android.graphics.Point
import androidx.compose.ui.unit.IntSize

/** The point of [corner] of a view at [position] (its top left corner) of [size]. */
fun getPosition(position: Point, size: IntSize, corner: CustomCornerPosition): Point = when (corner) {
    CustomCornerPosition.TOP_LEFT -> Point(position.x, position.y)
    CustomCornerPosition.TOP_RIGHT -> Point(position.x + size.width, position.y)
    CustomCornerPosition.BOTTOM_LEFT -> Point(position.x, position.y + size.height)
    CustomCornerPosition.BOTTOM_RIGHT -> Point(position.x + size.width, position.y + size.height)
}
