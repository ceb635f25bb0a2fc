/*
 * Builds a card that shows a recipe's steps. setupUI sorts the recipe's step list by position and
 * hands it to setupStep, which adds views in code to the container from the inflated layout. The
 * first step adds its photo, a one-line title and a markdown description, each only when present.
 * The second step adds only its photo, with a gradient over it and a single prominent button on
 * top. Taps on that button reach onClick and are passed to the hosting context, which init casts
 * to OnAllStepsClickListener.
 */
package com.galdario.views.recipes.details

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.galdario.R
import com.galdario.components.buttonView.Button
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener
import com.galdario.models.RecipeDetails
import com.galdario.models.Step
import com.galdario.ui.CustomSimpleDraweeView
import com.galdario.utils.TextUtil

import java.util.Collections

/**
 * A class which presents the details of Steps including:
 * - Title
 * - Description
 * - First 2 step's images
 */
class RecipesDetailsStepsView : CardView, ButtonViewListener {
    /**
     * Callback that the hosting context implements; it is fired when the button over the second
     * step's photo is tapped.
     */
    interface OnAllStepsClickListener {
        fun onClick()
    }

    /**
     * Taken from the context in init, so it is set as soon as the view is constructed.
     */
    private var onAllStepsClickListener: OnAllStepsClickListener? = null
    /**
     * Holds the list last passed to setupUI, which that method sorts in place.
     */
    private var steps: List<Step?>? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with this as the root adds the layout as children of the card, so setupUI can
        // later find the step container by id.
        inflate(context, R.layout.view_recipes_details_steps, this)

        // The hosting context must implement OnAllStepsClickListener, or this cast throws
        // ClassCastException while the view is being constructed.
        onAllStepsClickListener = context as OnAllStepsClickListener
    }

    fun setupUI(recipeDetails: RecipeDetails) {
        steps = recipeDetails.steps

        // Collections.sort works in place, so the list must be mutable at runtime. The order is
        // ascending by position, so positions 3, 1, 2 become 1, 2, 3. A pair that includes a null
        // compares as equal, so null entries get no position-based place.
        steps?.let { steps ->
            Collections.sort(steps) { emp1, emp2 -> if (emp1 != null && emp2 != null) emp1.position - emp2.position else 0 }
            // this.steps is the same list object that was just sorted, so setupStep gets the steps
            // in position order.
            setupStep(context, findViewById(R.id.recipes_details_step_container), this.steps)
        }
    }

    private fun setupStep(context: Context, container: LinearLayout?, steps: List<Step?>?) {
        // Nothing is added when the container is missing or there are no steps, so an empty list
        // leaves the card with only its inflated layout.
        if (container == null || steps == null || steps.isEmpty()) return

        val standardSpace: Int = context.resources.getDimensionPixelSize(R.dimen.MS_standard_spacing)
        // The placeholder also serves as the failure image, so a missing or failed photo looks the
        // same as one that is still loading.
        val placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.image_placeholder)!!

        // The builder is shared, but build() is called once per image, so each drawee view gets
        // its own hierarchy.
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)
                .setPlaceholderImage(placeholderDrawable, ScalingUtils.ScaleType.FOCUS_CROP)
                .setFailureImage(placeholderDrawable, ScalingUtils.ScaleType.FOCUS_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
        val firstStep = steps[0]
        // The first step must not be null, because the !! throws a NullPointerException when it
        // is.
        firstStep!!.let { step ->
            step.photo?.let {
                val image = CustomSimpleDraweeView(context, hierarchyBuilder.build())
                image.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.recipes_details_steps_container_height))
                container.addView(image)
                image.customiseAndSetImageURI(it)
            }

            // The title is limited to one line and cut off with an ellipsis at the end, so long
            // titles never push the description down.
            step.title?.let { title ->
                val titleTV = TextView(context)
                titleTV.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The title gets top and side margins and the description gets side and bottom
                    // margins, so the two read as one padded block with no gap between them.
                    setMargins(standardSpace, standardSpace, standardSpace, 0)
                }
                titleTV.text = title
                titleTV.setLines(1)
                titleTV.ellipsize = TextUtils.TruncateAt.END
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.font_demiBold_large).toFloat())
                titleTV.setTextColor(ContextCompat.getColor(context, R.color.tonal100))
                titleTV.typeface = Typeface.createFromAsset(context.assets, "fonts/AvenirNext-DemiBold.ttf")
                container.addView(titleTV)
            }

            step.description?.let { description ->
                val descriptionTV = TextView(context)
                descriptionTV.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(standardSpace, 0, standardSpace, standardSpace)
                }
                // The description text is treated as markdown and turned into a spannable, so its
                // formatting shows in the TextView.
                descriptionTV.text = TextUtil.getSpannableStringFromMarkdown(description, this.context)
                descriptionTV.setTextColor(ContextCompat.getColor(context, R.color.tonal80))
                descriptionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.font_regular_normal).toFloat())
                descriptionTV.typeface = Typeface.createFromAsset(context.assets, "fonts/AvenirNext-Regular.ttf")
                container.addView(descriptionTV)
            }
        }

        // getOrNull(1) skips this block for a single-step list, and the null-safe let also skips a
        // null second entry. A second step without a photo adds nothing, not even the button.
        steps.getOrNull(1)?.let { secondStep ->
            secondStep.photo?.let {
                // A FrameLayout stacks its children in the order they are added: the photo at the
                // bottom, the gradient over it, and the button on top.
                val secondStepContainer = FrameLayout(context)
                secondStepContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val image = CustomSimpleDraweeView(context, hierarchyBuilder.build())
                image.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.recipes_details_steps_container_height))
                secondStepContainer.addView(image)
                image.customiseAndSetImageURI(it)

                val gradient = ImageView(context)
                gradient.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gradient.setImageResource(R.drawable.recipe_step_gradient)
                secondStepContainer.addView(gradient)

                secondStepContainer.addView(setOneButtonView())
                container.addView(secondStepContainer)
            }
        }
    }

    /**
     * Builds a one-button ButtonView whose prominent button uses the primary style with the steps
     * call-to-action text and colours.
     */
    private fun setOneButtonView(): ButtonView {
        val oneButtonConfig = ButtonView.Configuration(ButtonView.Type.ONE)

        Button.Configuration(Button.Style.PRIMARY).apply {
            this.backgroundColor = ContextCompat.getColor(context, R.color.viewStepsButton)
            this.textColor = ContextCompat.getColor(context, R.color.tonal10)
            this.size = Button.Size.NORMAL
            this.text = context.getString(R.string.Recipes_recipe_steps_cta)
            // The button config is stored in oneButtonConfig from inside apply; the result of
            // apply itself is not used.
            oneButtonConfig.prominentButtonConfig = this
        }

        return setupButtonView(oneButtonConfig)
    }

    private fun setupButtonView(configuration: ButtonView.Configuration): ButtonView {
        val buttonView = ButtonView(context)
        buttonView.configuration = configuration
        buttonView.visibility = View.VISIBLE
        // Looks up the prominent button inside the ButtonView by id to centre its content
        // vertically.
        buttonView.findViewById<Button>(R.id.prominentButton).gravity = Gravity.CENTER_VERTICAL
        buttonView.gravity = Gravity.CENTER
        // Registering this card as the listener routes the button's taps to onClick below.
        buttonView.setButtonViewListener(this)

        return buttonView
    }

    /**
     * The category is ignored, so a tap on any button in the ButtonView fires the steps callback.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        onAllStepsClickListener?.onClick()
    }
}
