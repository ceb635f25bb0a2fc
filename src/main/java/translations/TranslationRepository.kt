package translations

import android.content.Context
import localization.TranslationsCallback
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The over-the-air translations: string values by resource name for the device's language, read
 * from the translations store on the device (files/translations/<language>.json, a JSON object of
 * name to text, as the translations service leaves it). Strings it has replace the app's own.
 */
class TranslationRepository(context: Context) {

    private val directory = File(context.applicationContext.filesDir, "translations")

    /** Runs the updates, one at a time, off the main thread. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "translations").apply { isDaemon = true }
    }

    @Volatile
    private var strings: Map<String, String> = emptyMap()

    /** The translated text of the string resource [name], or null to keep the app's own. */
    fun getString(name: String): String? = strings[name]

    /**
     * Reads the store for the current language and tells [callback] whether anything changed. A
     * missing store leaves the app's own strings (no change); an unreadable one is a failure.
     */
    fun updateTranslations(callback: TranslationsCallback) {
        val file = storeFile(Locale.getDefault())
        if (file == null) {
            callback.onSuccess(false)
            return
        }
        try {
            val json = JSONObject(file.readText())
            val read = HashMap<String, String>()
            json.keys().forEach { key -> read[key] = json.getString(key) }
            val changed = read != strings
            strings = read
            callback.onSuccess(changed)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    /** The store of "de-AT" is de-AT.json, else de.json. */
    private fun storeFile(locale: Locale): File? =
        listOf("${locale.language}-${locale.country}", locale.language)
            .map { File(directory, "$it.json") }
            .firstOrNull { it.isFile }
}
