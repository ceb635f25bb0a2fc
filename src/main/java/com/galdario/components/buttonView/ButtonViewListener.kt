/*
 * A callback that receives which ButtonView button was clicked.
 */
package com.galdario.components.buttonView

interface ButtonViewListener {
    fun onClick(buttonCategory: ButtonView.Category)
}
