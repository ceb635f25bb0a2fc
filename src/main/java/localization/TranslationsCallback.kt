/*
 * Logs the outcome of a translations update through TranslationLogger; subclasses can override
 * either callback.
 */
package localization

import com.phrase.android.sdk.Severity
import translations.TranslationLogger

/** Reports how an update of the translations went. */
open class TranslationsCallback {

    /**
     * Success is logged at Info whether or not anything changed; only the message differs.
     */
    open fun onSuccess(translationsChanged: Boolean) {
        TranslationLogger.log(
            Severity.Info,
            if (translationsChanged) "Translations updated" else "Translations unchanged",
            null
        )
    }

    open fun onFailure(error: Throwable) {
        TranslationLogger.log(Severity.Error, "Translations not updated", error)
    }
}
