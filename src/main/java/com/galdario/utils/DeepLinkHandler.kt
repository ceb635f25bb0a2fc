/*
 * Turns a deep-link URI path into a tab tag and an optional item ID, and hands them to a listener.
 * handleLink stores the path, splits it into a first segment and an ID, and opens MainActivity as
 * a new task. The stored segments are read only later, when setDeepLinkListener runs, and that
 * call reports success or an error at once. Because of this, handleLink must run on the same
 * instance before the listener is set. Otherwise both segments are null and the listener gets the
 * page-not-found error.
 */
package com.galdario.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galdario.R
import com.galdario.activity.main.MainActivity

/**
 * Helper class to interpret deeplink data raw format into corresponding UI behavior
 *
 */

class DeepLinkHandler(private val context: Context) {

    private var deepLinkListener: DeepLinkListener? = null
    /**
     * First path segment; null when the path has no segments.
     */
    private var deeplinkPathSegment: String? = null
    /**
     * Set only when the path has exactly two segments; otherwise null.
     */
    private var deeplinkIDSegment: String? = null
    private var data: String? = null

    interface DeepLinkListener {
        fun onDeepLinkDataSuccess(tabTag: String, data: String?)

        fun onDeepLinkDataError(tabTag: String, errorTitle: String, errorMessage: String)
    }


    /**
     * Interpretation happens here, not in handleLink, so the listener always gets the result from
     * whatever segments are stored now.
     */
    fun setDeepLinkListener(deepLinkListener: DeepLinkListener) {
        this.deepLinkListener = deepLinkListener

        interpretNavigationFromData()
    }

    fun handleLink(uri: Uri): Boolean {
        // Only the path is kept; the scheme, host and query of the link are dropped.
        data = uri.path
        breakDeeplinkUriToPath(data)

        // launch home page
        val intent = MainActivity.getIntent(context)
        // Needed so startActivity works from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        context.startActivity(intent)
        // Returns true for every link, including ones that later produce a page-not-found error.
        return true
    }

    private fun breakDeeplinkUriToPath(data: String?) {
        // The path is parsed again as a Uri to split it. For example, "/recipe/42" gives
        // ["recipe", "42"], so the path is "recipe" and the ID is "42". "/a/b/c" gives path "a"
        // and no ID.
        val uri = Uri.parse(data)
        val pathSegments = uri.pathSegments

        val deeplinkIDSegment = if (pathSegments.size == 2) uri.lastPathSegment else null
        val deeplinkPathSegment = if (pathSegments.isNotEmpty()) pathSegments[0] else null
        setDeeplinkData(deeplinkIDSegment, deeplinkPathSegment)
    }

    private fun setDeeplinkData(deeplinkIDSegment: String?, deeplinkPathSegment: String?) {
        this.deeplinkIDSegment = deeplinkIDSegment
        this.deeplinkPathSegment = deeplinkPathSegment
    }

    private fun interpretNavigationFromData() {
        //let's default the page our user landing is orders page.
        var tabTag = context.resources.getString(R.string.tab_orders)

        if (deeplinkPathSegment != null) {
            // Matching is exact, so "recipe" (details) and "recipes" (list) lead to different
            // branches.
            when (deeplinkPathSegment) {
                RECIPES_PATH -> {
                    tabTag = context.resources.getString(R.string.tab_recipes)
                    deepLinkListener?.onDeepLinkDataSuccess(tabTag, null)
                }
                RECIPE_DETAILS_PATH -> {
                    tabTag = context.resources.getString(R.string.tab_recipes)

                    // A details link without an ID, such as "/recipe", reports recipe-not-found on
                    // the recipes tab instead of opening a detail.
                    if (deeplinkIDSegment != null) {
                        deepLinkListener?.onDeepLinkDataSuccess(tabTag, deeplinkIDSegment)
                    } else {
                        deepLinkListener?.onDeepLinkDataError(tabTag,
                                context.getString(R.string.DeepLink_recipeNotFound_title), context.getString(R.string.DeepLink_recipeNotFound_body))
                    }
                }
                ORDERS_PATH -> {
                    tabTag = context.resources.getString(R.string.tab_orders)
                    deepLinkListener?.onDeepLinkDataSuccess(tabTag, null)
                }
                ORDER_DETAILS_PATH -> {
                    tabTag = context.resources.getString(R.string.tab_orders)

                    if (deeplinkIDSegment != null) {
                        deepLinkListener?.onDeepLinkDataSuccess(tabTag, deeplinkIDSegment)
                    } else {
                        deepLinkListener?.onDeepLinkDataError(tabTag, context.getString(R.string.DeepLink_orderNotFound_title),
                                context.getString(R.string.DeepLink_orderNotFound_body))
                    }
                }
                // Unlike the detail paths, this branch has no error case; the ID may be null and
                // is passed on as it is.
                REFERRALS_PATH -> {
                    tabTag = context.resources.getString(R.string.tab_referrals)
                    deepLinkListener?.onDeepLinkDataSuccess(tabTag, deeplinkIDSegment)
                }
                else ->
                    deepLinkListener?.onDeepLinkDataError(tabTag, context.getString(R.string.DeepLink_pageNotFound_title),
                            context.getString(R.string.DeepLink_pageNotFound_body))
            }
        } else {
            // Reached when the path has no segments, for example an empty or "/" path. It is
            // reported on the default orders tab.
            deepLinkListener?.onDeepLinkDataError(tabTag, context.getString(R.string.DeepLink_pageNotFound_title),
                    context.getString(R.string.DeepLink_pageNotFound_body))
        }
    }

    interface DeepLinkFragmentListener {
        fun onDeepLinkReceived(objectID: String)
    }

    companion object {
        private const val RECIPE_DETAILS_PATH = "recipe"
        private const val RECIPES_PATH = "recipes"
        private const val ORDERS_PATH = "orders"
        val REFERRALS_PAST_PATH = "past"
        private const val ORDER_DETAILS_PATH = "order"
        private const val REFERRALS_PATH = "referrals"
    }
}
