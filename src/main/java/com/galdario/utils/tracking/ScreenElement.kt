/*
 * Lists the kinds of UI element an event can refer to.
 */
package com.galdario.utils.tracking

enum class ScreenElement {
    Button, Screen
}
