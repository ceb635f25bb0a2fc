package appsession

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.galdario.R

/** What the app tells the back-end about itself on each call. */
class AppInfo(
    val versionName: String,
    val versionCode: Long,
    private val brandCode: String,
    val deviceModel: String = Build.MODEL.orEmpty(),
    val osVersion: String = Build.VERSION.RELEASE.orEmpty(),
    /** The back-end the app is set to (R.string.later_api_url). */
    val apiUrl: String = ""
) {

    /** The brand the member signs in to (R.string.brand). */
    fun brand(): String = brandCode

    companion object {
        fun from(context: Context): AppInfo {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return AppInfo(
                versionName = info.versionName.orEmpty(),
                versionCode = PackageInfoCompat.getLongVersionCode(info),
                brandCode = context.getString(R.string.brand),
                apiUrl = context.getString(R.string.later_api_url)
            )
        }
    }
}
