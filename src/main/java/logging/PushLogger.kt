package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** Writes what happens with push messages and tokens to the log, and keeps the last 100 lines. */
object PushLogger {

    private const val MAX_LINES = 100
    private val lines = CopyOnWriteArrayList<String>()

    /** The lines logged so far, oldest first. */
    val history: List<String> get() = lines.toList()

    fun log(tag: String, message: String) {
        Log.d(tag, message)
        lines.add("$tag: $message")
        while (lines.size > MAX_LINES) lines.removeAt(0)
    }
}
