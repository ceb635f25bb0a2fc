package storage

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The Java generation's local storage ("local_storage" preferences), where each entry holds one
 * JSON object (e.g. "local_storage_user_session": {"api_token": …, "user_id": …}).
 */
class LegacySessionStore(val sharedPreferences: SharedPreferences) {

    /** The field of the entry's object as text, or null when the entry, its JSON or the field is missing. */
    fun read(entry: String, field: String): String? {
        val json = sharedPreferences.getString(entry, null) ?: return null
        val obj = runCatching { JSONObject(json) }.getOrNull() ?: return null
        return if (obj.isNull(field)) null else obj.optString(field)
    }
}
