/*
 * Describes a page to open as a Parcelable value, with its URL, auth flag, refresh tracking event,
 * upload types and toolbar flag.
 */
package com.galdario.presentation.feature.webView.entity

import android.net.Uri
import android.os.Parcelable

import com.galdario.domain.web.entity.WebEventType

import kotlinx.parcelize.Parcelize

@Parcelize
class WebViewItem(
    val requiresAuth: Boolean,
    val url: String,
    val onRefreshAction: WebEventType,
    val uploadFileTypes: List<WebViewUploadFileType>? = null,
    val showToolbar: Boolean = true
) : Parcelable {
    /**
     * A null or empty value returns this same instance. Otherwise a copy is returned with the
     * encoded pair appended, so "p?a=1" with ("b","c") becomes "p?a=1&b=c", even if the key
     * already exists.
     */
    fun withQueryParameter(key: String, value: String?): WebViewItem {
        return if (value.isNullOrEmpty()) this
        else {
            WebViewItem(
                requiresAuth = this.requiresAuth,
                url = Uri.parse(this.url)
                    .buildUpon()
                    .appendQueryParameter(key, value)
                    .build()
                    .toString(),
                onRefreshAction = this.onRefreshAction,
                uploadFileTypes = this.uploadFileTypes,
                showToolbar = this.showToolbar
            )
        }
    }
}
