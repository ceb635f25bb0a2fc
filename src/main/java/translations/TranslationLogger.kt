/*
 * Maps each of the translation SDK's five severities to the matching android.util.Log priority. It
 * writes the message under the Translations tag and, when a throwable is given, appends its stack
 * trace after a newline.
 */
package translations

import android.util.Log
import com.phrase.android.sdk.Severity

/** Writes the translations' messages to the log at their severity. */
object TranslationLogger {

    private const val TAG = "Translations"

    fun log(severity: Severity, message: String, throwable: Throwable?) {
        val priority = when (severity) {
            Severity.Verbose -> Log.VERBOSE
            Severity.Debug -> Log.DEBUG
            Severity.Info -> Log.INFO
            Severity.Warning -> Log.WARN
            Severity.Error -> Log.ERROR
        }
        val text = if (throwable != null) "$message\n${Log.getStackTraceString(throwable)}" else message
        Log.println(priority, TAG, text)
    }
}
