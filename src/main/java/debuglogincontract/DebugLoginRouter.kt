package debuglogincontract

import android.app.Activity
import com.galdario.presentation.feature.main.MainActivity

class DebugLoginRouter(private val activity: Activity) {

    /** Starts the main shell as the root of a new task. */
    fun toHome() {
        activity.startActivity(MainActivity.createIntent(activity))
        activity.finish()
    }
}
