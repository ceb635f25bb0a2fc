package translations

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Holds the translations for the whole app and wraps contexts so their string resources come from
 * it where it has a translation.
 */
object ActivityDelegateCache {

    /** Each activity's translating delegate, kept while the activity lives. */
    val delegates: MutableMap<android.app.Activity, java.lang.ref.WeakReference<androidx.appcompat.app.AppCompatDelegate>> =
        java.util.WeakHashMap()

    /** The translations, once the Application made them. Read at each string lookup. */
    @Volatile
    var repository: TranslationRepository? = null

    /** [base] with its strings looked up in [repository] first. */
    fun wrap(base: Context): Context = TranslatedContext(base)

    private class TranslatedContext(base: Context) : ContextWrapper(base) {
        private var translated: Resources? = null

        override fun getResources(): Resources {
            val own = super.getResources()
            val current = translated
            if (current != null && current.assets === own.assets) return current
            return TranslatedResources(own).also { translated = it }
        }
    }

    @Suppress("DEPRECATION")
    private class TranslatedResources(private val own: Resources) :
        Resources(own.assets, own.displayMetrics, own.configuration) {

        private fun translation(id: Int): String? {
            val repository = repository ?: return null
            val name = try {
                own.getResourceEntryName(id)
            } catch (e: NotFoundException) {
                return null
            }
            return repository.getString(name)
        }

        override fun getText(id: Int): CharSequence = translation(id) ?: own.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? =
            translation(id) ?: own.getText(id, def)

        override fun getString(id: Int): String = translation(id) ?: own.getString(id)

        override fun getString(id: Int, vararg formatArgs: Any?): String =
            translation(id)?.let { String.format(java.util.Locale.getDefault(), it, *formatArgs) }
                ?: own.getString(id, *formatArgs)
    }
}
