/*
 * Fluently assembles a ButtonView.Configuration from the chosen type and two ButtonBuilders preset
 * to PRIMARY and SECONDARY, leaving all margins null.
 */
package com.galdario.components.buttonView

class ButtonViewBuilder {

    var prominentButtonBuilder = ButtonBuilder().style(Button.Style.PRIMARY)
    var alternativeButtonBuilder = ButtonBuilder().style(Button.Style.SECONDARY)

    private var type: ButtonView.Type = ButtonView.Type.NONE

    fun buttonViewType(type: ButtonView.Type): ButtonViewBuilder {
        this.type = type
        return this
    }

    /**
     * Each call builds fresh button configs from the builders' current state.
     */
    fun buildButtonView(): ButtonView.Configuration {
        return ButtonView.Configuration(type).apply {
            prominentButtonConfig = prominentButtonBuilder.buildButton()
            alternativeButtonConfig = alternativeButtonBuilder.buildButton()
        }
    }
}
