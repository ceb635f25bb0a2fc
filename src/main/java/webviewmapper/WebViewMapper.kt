package webviewmapper

import android.content.res.Resources
import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.webView.entity.WebViewItem
import com.galdario.presentation.feature.webView.entity.WebViewUploadFileType
import filetype.FileTypes

/** Builds the web view's item for a page of the site: [FileTypes] names the page, by a path under the base. */
class WebViewMapper(private val resources: Resources) {

    fun map(
        baseUrl: String,
        page: FileTypes,
        uploadFileTypes: List<WebViewUploadFileType>
    ): WebViewItem = WebViewItem(
        requiresAuth = true,
        url = baseUrl.trimEnd('/') + "/" + resources.getString(page.path).trimStart('/'),
        onRefreshAction = WebEventType.NONE,
        uploadFileTypes = uploadFileTypes
    )
}
