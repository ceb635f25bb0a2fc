package tracking

import android.content.Context

/** Remembers on the device whether the app's first run was already reported. */
class InstallPreferences(context: Context) {

    private val preferences =
        context.getSharedPreferences("marketing_preferences", Context.MODE_PRIVATE)

    fun isAppInstalled(): Boolean = preferences.getBoolean(KEY_APP_INSTALLED, false)

    fun markAppAsInstalled() {
        preferences.edit().putBoolean(KEY_APP_INSTALLED, true).apply()
    }

    private companion object {
        const val KEY_APP_INSTALLED = "app_installed"
    }
}
