package permissions

import android.os.Build

/**
 * Runtime permissions the app asks for when the main screen opens.
 */
object Permissions {

    /** Push messages need POST_NOTIFICATIONS from API 33 on; earlier versions grant them. */
    val required: List<String>
        get() = if (Build.VERSION.SDK_INT >= 33) {
            listOf("android.permission.POST_NOTIFICATIONS")
        } else {
            emptyList()
        }
}
