/*
 * Builds the support screen's list of entries and routes taps on them. When the complaint toggle
 * is on, initiateAndFetchSupportItems picks a support order and asks for its signed URL. Only a
 * non-null URL leads to fetchSupportItems(true), which adds a complaint entry. Every error,
 * missing order or missing URL falls back to fetchSupportItems(false). The built view item and the
 * signed URL are kept in fields that onSupportItemClick reads, so clicks depend on a list having
 * been shown first.
 */
package com.galdario.presentation.feature.support

import com.galdario.R
import com.galdario.domain.web.WebRepository
import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.support.entity.SupportItem
import com.galdario.presentation.feature.support.entity.SupportItem.SupportItemType
import com.galdario.presentation.feature.webView.entity.WebViewItem
import com.galdario.presentation.feature.webView.entity.WebViewUploadFileType
import toggles.FeatureToggles
import filetype.FileTypes
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import signedurl.SignedUrlRepository
import supportcontract.SupportPresenterContract
import supportcontract.SupportRouter
import supportcontract.SupportView
import supportitem.SupportItemRepository
import supportmapper.SupportItemMapper
import supportorder.SupportOrderRepository
import supportviewitem.SupportViewItem
import webviewmapper.WebViewMapper

class SupportPresenter(
    private val supportItemRepository: SupportItemRepository,
    private val webRepository: WebRepository,
    private val orderRepository: SupportOrderRepository,
    private val signedUrlRepository: SignedUrlRepository,
    private val webViewMapper: WebViewMapper,
    private val supportItemMapper: SupportItemMapper
) : BasePresenter<SupportView, SupportRouter>(), SupportPresenterContract {

    /**
     * Assigned only inside the collect in fetchSupportItems, so an FAQ click before any list was
     * shown throws UninitializedPropertyAccessException.
     */
    private lateinit var supportViewItem: SupportViewItem
    /**
     * Set only when a matching order is found, so an emission without a match keeps any id chosen
     * earlier.
     */
    private var supportOrderId: String? = null

    /**
     * Set only when the signed-URL response has a non-null url; while it is null, a complaint
     * click does nothing.
     */
    private var signedUrl: String? = null

    override fun initiateAndFetchSupportItems(orderId: String?) {
        view?.showProgress()
        if (FeatureToggles.supportComplaint.isEnabled()) {
            launch {
                orderRepository.getSupportOrders()
                    .catch {
                        // An error from the orders flow still shows a list, just without the
                        // complaint entry, and fetchSupportItems hides the progress indicator.
                        fetchSupportItems(false)
                    }
                    .collect { supportOrders ->
                        val supportOrder = if (orderId.isNullOrEmpty()) {
                            supportOrders.find { it.isCurrent }
                        } else {
                            supportOrders.find { it.id == orderId }
                        }
                        supportOrder?.let { supportOrderId = it.id }

                        // An empty id is treated like no order; each emission with a usable id
                        // starts another signed-URL request.
                        supportOrderId?.takeIf { it.isNotEmpty() }?.let {
                            getSignedUrlForOrder()
                        } ?: fetchSupportItems(false)
                    }
            }
        } else {
            fetchSupportItems(false)
        }
    }

    private fun getSignedUrlForOrder() {
        launch {
            signedUrlRepository.getSignedUrl(supportOrderId!!)
                .catch {
                    fetchSupportItems(false)
                }
                .collect {
                    if (it.url != null) {
                        signedUrl = it.url
                        fetchSupportItems(true)
                    } else {
                        fetchSupportItems(false)
                    }
                }
        }
    }

    fun fetchSupportItems(isAddComplaint: Boolean) {
        launch {
            // Types are added in the order complaint, live chat, call me, FAQ, and FAQ is always
            // requested; the repository's result decides what is actually shown.
            val types = mutableListOf<SupportItemType>()
            // The complaint entry is only offered once a signed URL for an order is available
            if (FeatureToggles.supportComplaint.isEnabled() && isAddComplaint) {
                types.add(SupportItemType.COMPLAINT)
            }
            if (FeatureToggles.supportLiveChat.isEnabled()) {
                types.add(SupportItemType.LIVE_CHAT)
            }
            if (FeatureToggles.supportCallMe.isEnabled()) {
                types.add(SupportItemType.CALL_ME)
            }
            types.add(SupportItemType.FAQ_SUPPORT)
            supportItemRepository.getItems(types).collect {
                // first() suspends until the base URL flow emits once, and the URL is read again
                // on every items emission.
                val baseUrl = webRepository.getBaseUrl().first()

                // The when covers every enum value, so each type gets its own title, description
                // and icon resources; a new type needs its own branch here.
                val supportItems = it.map { supportItemType ->
                        when (supportItemType) {
                            SupportItemType.COMPLAINT -> SupportItem(
                                supportItemType,
                                R.string.support_item_type_complaint_title,
                                R.string.support_item_type_complaint_description,
                                R.drawable.ic_support_item_type_complaint
                            )

                            SupportItemType.LIVE_CHAT -> SupportItem(
                                supportItemType,
                                R.string.support_item_type_live_chat_title,
                                R.string.support_item_type_live_chat_description,
                                R.drawable.ic_support_item_type_live_chat
                            )

                            SupportItemType.CALL_ME -> SupportItem(
                                supportItemType,
                                R.string.support_item_type_call_me_title,
                                R.string.support_item_type_call_me_description,
                                R.drawable.ic_support_item_type_call_me
                            )

                            SupportItemType.FAQ_SUPPORT -> SupportItem(
                                supportItemType,
                                R.string.support_item_type_faq_support_title,
                                R.string.support_item_type_faq_support_description,
                                R.drawable.ic_support_item_type_faq_support
                            )
                        }
                    }
                    // The FAQ link opens the base URL and allows image uploads, the same upload
                    // type the complaint web view uses.
                    val linkViewItem = webViewMapper.map(
                        baseUrl,
                        FileTypes.DEFAULT,
                        listOf(WebViewUploadFileType.Image)
                    )
                // The indicator is hidden only when the items flow emits, so if it never emits,
                // progress stays visible.
                view?.hideProgress()
                supportViewItem = SupportViewItem(supportItems, linkViewItem)
                view?.showSupportItems(supportViewItem)
            }
        }
    }

    override fun onSupportItemClick(item: SupportItem) {
        when (item.type) {
            SupportItemType.COMPLAINT -> {
                signedUrl?.let {
                    // The complaint web view opens on the stored signed URL and then the support
                    // screen is closed.
                    router.showWebView(
                        WebViewItem(
                            true,
                            it,
                            WebEventType.NONE,
                            listOf(WebViewUploadFileType.Image)
                        )
                    )
                    router.close()
                }
            }

            SupportItemType.FAQ_SUPPORT ->
                router.showWebView(supportViewItem.linkViewItem)

            // These types have no click action here.
            SupportItemType.LIVE_CHAT,
            SupportItemType.CALL_ME -> {}
        }
    }
}
