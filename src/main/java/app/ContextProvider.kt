package app

import android.content.Context

/** Hands on the application's context. */
interface ContextProvider {
    val context: Context
}
