package appcontext

import android.content.Context
import app.ContextProvider

/** Holds the application context of whatever context it is given. */
class ContextHolder(context: Context) : AppContextHolder, ContextProvider {
    override val context: Context = context.applicationContext ?: context
}
