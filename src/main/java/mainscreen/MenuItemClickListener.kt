package mainscreen

import android.view.MenuItem

/**
 * For a bottom bar tab: a tap on the tab that is already shown is consumed, so the tab is not
 * opened again; any other tap goes on to the bar's navigation.
 */
class MenuItemClickListener : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = item.isChecked
}
