package com.galdario.presentation.feature.webView.entity

/** A kind of file a page may ask the member to upload, by its MIME type pattern. */
enum class WebViewUploadFileType(val mimeType: String) {
    Image("image/*")
}
