/*
 * Maps the member's account items to the account tab's rows, one row per item, in the same order.
 * mapToViewItem wraps such rows with the app version and the plan and pause pages. Every row gets
 * the same icon and no subtitle. Only some rows carry a web page, built from baseUrl plus a fixed
 * path, and only the recipe preferences row can be highlighted.
 */
package mapper

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.userSession.entity.AccountItem
import com.galdario.presentation.feature.account.entity.AccountManageItem
import com.galdario.presentation.feature.account.entity.AccountManageItem.Action
import helppagetype.MessageType
import webviewfactory.WebViewFactory
import viewitem.AccountViewItem

/** The account tab's rows, from the items the member's status shows. */
class AccountItemMapper(
    private val webViewFactory: WebViewFactory,
    val resources: Resources
) {
    /**
     * The when has no else branch, so each AccountItem value needs its own row here for this to
     * compile.
     */
    fun mapToAccountItems(
        items: List<AccountItem>,
        baseUrl: String,
        recipePreferencesHighlight: Boolean
    ): List<AccountManageItem> = items.map { item ->
        when (item) {
            // The delivery row leads to changing the delivery date and has no web page.
            AccountItem.DELIVERY_DETAILS -> row(Action.CHANGE_DELIVERY_DATE, R.string.account_item_delivery)
            AccountItem.ACCOUNT_INFORMATION ->
                row(Action.ACCOUNT_INFORMATION, R.string.account_item_information, web(baseUrl + "account/information"))
            // recipePreferencesHighlight affects this row only; every other row keeps the default
            // false.
            AccountItem.RECIPE_PREFERENCES ->
                row(Action.RECIPE_PREFERENCES, R.string.account_item_recipe_preferences, highlighted = recipePreferencesHighlight)
            AccountItem.TASTE_PROFILE ->
                row(Action.TASTE_PROFILE, R.string.account_item_taste_profile, web(baseUrl + "account/taste-profile"))
            AccountItem.PAST_BOXES -> row(Action.PAST_BOXES, R.string.account_item_past_boxes)
            AccountItem.SHARE_AN_INVITE -> row(Action.SHARE_AN_INVITE, R.string.account_item_share_invite)
            AccountItem.SUPPORT -> row(Action.SUPPORT, R.string.account_item_support)
            AccountItem.MANAGE_SUBSCRIPTION -> row(Action.MANAGE_SUBSCRIPTION, R.string.account_manage)
        }
    }

    /**
     * The plan and pause pages are built here again from baseUrl, independent of the rows in
     * items.
     */
    fun mapToViewItem(version: String, items: List<AccountManageItem>, baseUrl: String) = AccountViewItem(
        version = version,
        items = items,
        weeklyPlanWebView = web(baseUrl + "account/plan"),
        pauseInfoWebView = web(baseUrl + "account/pause")
    )

    /**
     * Every page built here uses the default message type.
     */
    private fun web(url: String) = webViewFactory.create(url, MessageType.DEFAULT)

    /**
     * The third argument, the subtitle slot, is always null, and every row shares
     * ic_account_header.
     */
    private fun row(action: Action, titleRes: Int, webViewItem: com.galdario.presentation.feature.webView.entity.WebViewItem? = null, highlighted: Boolean = false) =
        AccountManageItem(action, resources.getString(titleRes), null, R.drawable.ic_account_header, webViewItem, highlighted)
}
