/*
 * Describes an event by its interaction, element and name. The bundle is rebuilt on every read,
 * and properties returns it unless a subclass overrides properties.
 */
package com.galdario.utils.tracking

import android.os.Bundle

interface ScreenEvent {
    val interaction: ScreenInteraction
    val element: ScreenElement
    val name: String

    val bundle: Bundle
        get() {
            return Bundle().apply {
                putString("event_interaction", interaction.name)
                putString("event_element", element.name)
            }
        }

    val properties: Bundle
        get() {
            return bundle
        }
}
