/*
 * Configures and starts the Iterable SDK: initializeSDK builds a config whose URL handler turns
 * each message link into a view intent limited to this app's package, then initializes the SDK
 * with the API key from resources.
 */
package iterable

import android.content.Context
import android.content.Intent
import android.util.Log
import com.galdario.R
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig

/**
 * Sets up Iterable (push and in-app messages) for the app. A link in a message is opened inside the
 * app.
 */
class IterableUtils(private val context: Context) {

    fun initializeSDK() {
        val config = IterableConfig.Builder()
            .setPushIntegrationName(context.packageName)
            .setUrlHandler { uri ->
                val intent = Intent(Intent.ACTION_VIEW, uri)
                    .setPackage(context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A link that no screen in this package handles is logged, and false tells the SDK
                // the handler did not open it; NEW_TASK is needed because the context may not be
                // an activity.
                if (intent.resolveActivity(context.packageManager) == null) {
                    Log.w(TAG, "No screen opens $uri")
                    false
                } else {
                    context.startActivity(intent)
                    true
                }
            }
            .build()
        IterableApi.initialize(context, context.getString(R.string.iterable_api_key), config)
    }

    private companion object {
        const val TAG = "IterableUtils"
    }
}
