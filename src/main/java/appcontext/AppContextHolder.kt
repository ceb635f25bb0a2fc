package appcontext

import android.content.Context

/** Gives the application context to code that must not keep an activity. */
interface AppContextHolder {
    val context: Context
}
