/*
 * Opens the system document picker when a page's file input asks for files, and hands the chosen
 * files back to the WebView. The waiting callback is kept in pending. The picker's launcher is
 * registered on the activity's result registry on first use and unregistered once its result
 * arrives, so the next request registers a fresh one.
 */
package webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.galdario.presentation.feature.webView.entity.WebViewUploadFileType

/**
 * Lets a page's file input pick files of the [types] given from the phone (the system's document
 * picker); the page gets the chosen files, or none when the member cancels.
 */
class UploadFileChromeClient private constructor(
    private val fragment: Fragment,
    private val types: List<WebViewUploadFileType>
) : WebChromeClient() {

    private var pending: ValueCallback<Array<Uri>>? = null

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // An earlier request still waiting is answered with null before it is replaced.
        pending?.onReceiveValue(null)
        pending = filePathCallback
        val picker = launcher ?: fragment.requireActivity().activityResultRegistry.register(
            "web_view_upload_${System.identityHashCode(this)}",
            ActivityResultContracts.OpenMultipleDocuments()
        ) { uris ->
            pending?.onReceiveValue(uris?.toTypedArray() ?: emptyArray())
            pending = null
            // A keyed registration made outside a lifecycle is not removed on its own, hence the
            // explicit unregister.
            launcher?.unregister()
            launcher = null
        }.also { launcher = it }
        // Duplicate MIME types are dropped, so two types sharing one are offered once.
        picker.launch(types.map { it.mimeType }.distinct().toTypedArray())
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(fragment: Fragment, types: List<WebViewUploadFileType>): UploadFileChromeClient =
            UploadFileChromeClient(fragment, types)
    }
}
