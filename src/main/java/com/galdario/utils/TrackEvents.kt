/*
 * Sends analytics from one singleton whose methods are marked @JvmStatic so Java code can call
 * them without an instance. Screen names, the user's country and ID, and ScreenEvents go to
 * Firebase Analytics through the activity's context. Every other method builds a Crashlytics
 * Answers CustomEvent with a fixed name and, for most of them, a single string attribute.
 */
package com.galdario.utils

import android.app.Activity
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.galdario.utils.tracking.ScreenEvent

object TrackEvents {

    @JvmStatic
    fun trackScreenName(customScreen: String?, activity: Activity) {
        if (!TextUtil.isEmpty(customScreen)) {
            ThreadUtil.runOnUiThread {
                FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, customScreen, activity.javaClass.simpleName)
            }
        }
    }

    @JvmStatic
    fun setUserProperty(userCountry: String, customerId: String, activity: Activity) {
        FirebaseAnalytics.getInstance(activity).setUserProperty("country", userCountry)
        FirebaseAnalytics.getInstance(activity).setUserId(customerId)
    }

    @JvmStatic
    fun setEvent(event: ScreenEvent, activity: Activity) {
        FirebaseAnalytics.getInstance(activity).logEvent(event.name, event.properties)
    }

    @JvmStatic
    fun trackRating(value: String) {
        val event = CustomEvent("rate_recipe")
        event.putCustomAttribute("rating", value)
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackThumbnailClick() {
        val event = CustomEvent("tap_recipe_thumb_edit_order")
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackUnskipOrder(value: String) {
        val event = CustomEvent("unskip_order")
        event.putCustomAttribute("unskip_order", value)
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackNoPlanModal(value: String) {
        val event = CustomEvent("no_plan_modal")
        event.putCustomAttribute("no_plan", value)
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackFilters(value: String) {
        val event = CustomEvent("OrderMenu_FilterRecipes")
        event.putCustomAttribute("filter", value)
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackReasons(value: String, selectedOption: Int) {
        val event = CustomEvent(value)
        event.putCustomAttribute("reason_position", selectedOption.toString())
        Answers.getInstance().logCustom(event)
    }

    @JvmStatic
    fun trackStopMembership() {
        val event = CustomEvent("stop_membership")
        Answers.getInstance().logCustom(event)
    }
}
