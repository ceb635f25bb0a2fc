/*
 * Lists the kinds of user interaction an event can record.
 */
package com.galdario.utils.tracking

enum class ScreenInteraction {
    Click, View
}
