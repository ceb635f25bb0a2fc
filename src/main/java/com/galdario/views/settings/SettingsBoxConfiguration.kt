/*
 * Shows the user's plan on a settings card and offers two actions. Assigning viewData stores the
 * plan and the host activity and then runs setupUI, which picks labels, an image and which rows
 * are visible based on the plan's productType. Taps on the inflated ButtonView reach onClick: the
 * ALTERNATIVE button opens delivery settings, and any other opens the plan-change flow. For a
 * "custom" plan, that flow first shows a CustomDialog whose positive button goes on to plan
 * configuration. Both screens are started for a result with REQUEST_CODE from the stored activity,
 * so viewData must be set before any button is tapped.
 */
package com.galdario.views.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.galdario.GaldaRioBasicActivity
import com.galdario.R
import com.galdario.activity.main.settings.SettingsConfigurePlanActivity
import com.galdario.activity.main.settings.SettingsDeliverySettingsActivity
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener
import com.galdario.models.UserPlan
import com.galdario.ui.CustomDialog
import com.galdario.ui.PlanDetailsLayout
import com.galdario.utils.TrackEvents
import com.galdario.utils.tracking.SettingsTracking

class SettingsBoxConfiguration : CardView, ButtonViewListener {

    private var userPlan: UserPlan? = null
    /**
     * The host activity is used to start screens and show the dialog; it stays null until viewData
     * is assigned.
     */
    private var activity: GaldaRioBasicActivity? = null
    private var dialog: CustomDialog? = null

    /**
     * The setter stores the plan and activity before calling setupUI, so setupUI reads the new
     * plan. Assigning null clears both, and setupUI then hides the plan views.
     */
    var viewData: Pair<UserPlan, GaldaRioBasicActivity>? = null
        set(value) {
            field = value
            userPlan = field?.first
            activity = field?.second
            setupUI()
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    fun openDeliveryOptionsScreen() {
        // If activity is still null, this cast throws, so the method may only run after viewData
        // has been assigned.
        TrackEvents.setEvent(SettingsTracking.Interactions.DeliverySettings, activity as Activity)
        val intent = SettingsDeliverySettingsActivity.getIntent(activity)
        activity?.startActivityForResult(intent, REQUEST_CODE)
    }

    fun openChangePlanScreen() {
        TrackEvents.setEvent(SettingsTracking.Interactions.ChangePlan, activity as Activity)
        // Only the exact productType "custom" shows the explanatory dialog; every other value,
        // null included, goes straight to plan configuration.
        if (userPlan?.productType == "custom") {
            dialog = CustomDialog.Builder().apply {
                this.setTitle(context.getString(R.string.Settings_customplan_title))
                this.setMessage(context.getString(R.string.Settings_customplan_body))
                this.setButton(context.getString(R.string.Settings_customplan_cta))
                this.setButtonsClickListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Only the positive button continues to plan configuration; closing the
                        // dialog or pressing another button does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            openSettingsConfActivity()
                        }
                    }
                })
                this.setShowClose(true)
            }.create()
            // The dialog is shown through the activity's support fragment manager, which needs a
            // non-null activity.
            dialog!!.show(activity!!.supportFragmentManager, "dialog")
        } else {
            openSettingsConfActivity()
        }
    }

    private fun openSettingsConfActivity() {
        val intent = SettingsConfigurePlanActivity.getIntent(activity)
        activity!!.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun initView() {
        inflate(context, R.layout.view_settings_box_configuration, this)
        // The listener is registered at inflation, so button taps reach onClick even before
        // viewData is assigned.
        findViewById<ButtonView>(R.id.buttonView).setButtonViewListener(this)
    }

    private fun setupUI() {
        // The corner radius and elevation are set again on every setupUI call, that is, on each
        // viewData assignment.
        radius = context.resources.getDimension(R.dimen.MS_card_corner_radius)
        cardElevation = context.resources.getDimension(R.dimen.MS_card_elevation)

        // A null plan or null productType skips the branch and falls through to hide the plan
        // rows.
        if (userPlan?.productType != null) {
            // A productType other than the three listed matches no branch, but the meals row below
            // is still set.
            when (userPlan!!.productType) {
                "custom" -> {
                    // A custom plan is the only type that shows the portion count in the people
                    // row and makes that row visible.
                    findViewById<PlanDetailsLayout>(R.id.peoplePlanDetailsLayout)?.setPlanDetails(userPlan!!.numberOfPortions.toString())
                    findViewById<PlanDetailsLayout>(R.id.peoplePlanDetailsLayout)?.visibility = View.VISIBLE
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.planImageView)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.planImageView)?.setImageResource(R.drawable.box_configuration_custom)
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.setPlanDetails(resources.getString(R.string.Settings_configureplan_plan_other))
                }
                "family" -> {
                    findViewById<ImageView>(R.id.planImageView)?.setImageResource(R.drawable.box_configuration_family)
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.planImageView)?.visibility = View.VISIBLE
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.setPlanDetails(resources.getString(R.string.Settings_configureplan_plan_family))
                    findViewById<PlanDetailsLayout>(R.id.peoplePlanDetailsLayout)?.visibility = View.GONE
                }
                "web" -> {
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.setPlanDetails(resources.getString(R.string.Settings_configureplan_plan_web))
                    findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.planImageView)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.planImageView)?.setImageResource(R.drawable.box_configuration_two_person)
                    findViewById<PlanDetailsLayout>(R.id.peoplePlanDetailsLayout)?.visibility = View.GONE
                }
            }

            // Without a meals layout, fall through and hide the plan views
            if (findViewById<PlanDetailsLayout>(R.id.mealsPlanDetailsLayout)?.setPlanDetails(context.getString(R.string.Settings_changeplan_label_content2, userPlan!!.numberOfMeals)) != null) return
        }

        // Reached when the plan or productType is null, or when there is no meals layout. In the
        // second case this undoes the visibility set by the branch above.
        findViewById<PlanDetailsLayout>(R.id.peoplePlanDetailsLayout)?.visibility = View.GONE
        findViewById<PlanDetailsLayout>(R.id.boxPlanDetailsLayout)?.visibility = View.GONE
        findViewById<ImageView>(R.id.planImageView)?.visibility = View.GONE
    }

    /**
     * Only the ALTERNATIVE category opens delivery settings; every other category opens the
     * plan-change flow.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        if (ButtonView.Category.ALTERNATIVE == buttonCategory) openDeliveryOptionsScreen()
        else openChangePlanScreen()
    }

    companion object {

        /**
         * Both started screens share this code, so the activity's result handler cannot tell them
         * apart by request code.
         */
        private const val REQUEST_CODE = 100
    }

}
