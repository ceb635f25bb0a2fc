/*
 * Callback that receives the position of a selected tab.
 */
package com.galdario.components.tabLayoutView

interface TabLayoutListener {
    fun didSelectTab(position: Int)
}
