package items

import supportmapper.SupportItemMapper
import webviewmapper.WebViewMapper

/** The support entries' builder, with its resources and the pages' mapper. */
class SupportItemFactory(
    val resourceProvider: ResourceProvider,
    val webViewMapper: WebViewMapper
) : SupportItemMapper
