/*
 * A fluent builder fills a single Configuration that starts with PRIMARY style and the class
 * defaults. Each setter changes it and returns the builder for chaining.
 */
package com.galdario.components.buttonView

import android.graphics.drawable.Drawable

class ButtonBuilder {

    private var configuration: Button.Configuration = Button.Configuration(Button.Style.PRIMARY)

    fun style(style: Button.Style): ButtonBuilder {
        configuration.style = style
        return this
    }

    fun text(text: String): ButtonBuilder {
        configuration.text = text
        return this
    }

    fun size(size: Button.Size): ButtonBuilder {
        configuration.size = size
        return this
    }

    fun icon(icon: Drawable): ButtonBuilder {
        configuration.icon = icon
        return this
    }

    fun textColor(color: Int): ButtonBuilder {
        configuration.textColor = color
        return this
    }

    fun backgroundColor(color: Int): ButtonBuilder {
        configuration.backgroundColor = color
        return this
    }

    /**
     * Returns the builder's own instance, so later builder calls still change it. It is drawn only
     * once assigned to Button.configuration.
     */
    fun buildButton() = configuration
}
