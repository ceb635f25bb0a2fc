/*
 * Shows either a single add button or a minus/label/plus stepper, and reports every quantity
 * change to an OnQuantityButtonListener. Call setupAddRemoveQuantityButton first: it stores the
 * mode and the optional list of supported quantities, styles the add button and the stepper, and
 * wires the clicks. The shared state is quantityIndex, a position in that list, or a raw count
 * when there is no list. The add and plus clicks, the minus click and setQuantity each change that
 * index and then call setQuantityView, which shows the add button at index 0 and the stepper
 * otherwise.
 */
package com.galdario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import apollo.fragment.OrderMenuMetaQuantity

import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener
import com.galdario.utils.ButtonUtils
import com.galdario.utils.TextUtil

import kotlinx.android.synthetic.main.view_add_remove_quantity_button.view.*

class AddRemoveQuantityButton : RelativeLayout, ButtonViewListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Label format used when an entry has no display text. validateAndSet replaces it only when
    // TextUtil.containsOneDigitPlaceholder accepts the given string.
    private var quantityStringFormat = "%d"

    private var supportedQuantities: List<OrderMenuMetaQuantity>? = null
    // Zero means nothing is chosen, and the add button is shown instead of the stepper.
    private var quantityIndex: Int = 0

    private var quantityButtonListener: OnQuantityButtonListener? = null

    // Stays null until setup runs, and while it is null the add and plus clicks do nothing.
    private var mode: Mode? = null

    init {
        View.inflate(context, R.layout.view_add_remove_quantity_button, this)
    }

    // In ADD_BUTTON mode a tap only reports 0 and leaves the index alone, so the owner decides
    // what happens next. The plus button and the add button (through onClick) both run this
    // listener.
    private val addButtonListener = View.OnClickListener {
        when (mode) {
            Mode.ADD_AND_QUANTITY -> increaseQuantity()
            Mode.ADD_BUTTON -> quantityButtonListener?.onQuantityChanged(0)
            null -> {}
        }
    }

    private val minusButtonListener = View.OnClickListener {
        // The index is lowered before the lookup, so the reported value belongs to the new
        // position. For example, with quantities [2, 4, 6] at index 2, the index becomes 1 and 4
        // is reported.
        quantityIndex--
        setQuantityView()
        // Out-of-range indexes fall back to the last supported quantity
        val quantity = if (supportedQuantities == null) null else
            if (quantityIndex in 0..supportedQuantities!!.lastIndex) {
                supportedQuantities?.get(quantityIndex)
            } else
                supportedQuantities!!.last()
        // Without a list, the new index itself is reported as the quantity.
        quantityButtonListener?.onQuantityChanged(quantity?.quantity() ?: quantityIndex)
    }

    private fun setOnClickListenersForAddAndQuantity(quantityButtonListener: OnQuantityButtonListener?) {
        this.quantityButtonListener = quantityButtonListener
        // The add button reports through ButtonViewListener rather than a plain click listener, so
        // onClick below forwards it to the same path the plus button uses.
        addButton.setButtonViewListener(this)
        minusButton.setOnClickListener(minusButtonListener)
        plusButton.setOnClickListener(addButtonListener)
    }

    // The category is ignored, so every add button click behaves like a tap on plus.
    override fun onClick(buttonCategory: ButtonView.Category) {
        addButtonListener.onClick(addButton)
    }

    fun setupAddRemoveQuantityButton(
        @ColorInt primaryColor: Int,
        isAddButtonStylePrimary: Boolean,
        unitStringRes: String?,
        mode: Mode,
        supportedQuantities: List<OrderMenuMetaQuantity>?,
        listener: OnQuantityButtonListener?
    ) {
        // Mode and list are stored before the listeners are wired, because the listeners read both
        // when clicked.
        this.mode = mode
        this.supportedQuantities = supportedQuantities
        val addButtonText = context.resources.getString(R.string.Orders_specialOrder_add)
        setupAddButtonUI(isAddButtonStylePrimary, primaryColor, addButtonText)
        // An empty listener makes the label clickable, so taps on it are consumed and do not
        // change the quantity.
        label.setOnClickListener {}
        setOnClickListenersForAddAndQuantity(listener)
        // Neither branch calls setQuantityView, so the visible state stays as it is until the next
        // quantity change. In ADD_AND_QUANTITY mode with no unit string, the existing index and
        // format are kept.
        when {
            mode == Mode.ADD_BUTTON -> {
                quantityContainer.visibility = GONE
                quantityIndex = 0
            }
            mode == Mode.ADD_AND_QUANTITY && unitStringRes != null -> validateAndSet(unitStringRes)
        }

    }

    // White fill with a primary-colored stroke, label and icons. setupAddButtonUI uses this when
    // the add button itself is filled with the primary color.
    private fun setQuantityContainerAsSecondary(@ColorInt primaryColor: Int) {
        val whiteColor = ContextCompat.getColor(context, R.color.tonal10)
        ButtonUtils.setButtonWithBackgroundAndStroke(quantityContainer, whiteColor, primaryColor, context)
        label.setTextColor(primaryColor)
        ButtonUtils.setButtonWithCustomDrawable(minusButton, primaryColor, R.drawable.ic_checkout_minus, context)
        ButtonUtils.setButtonWithCustomDrawable(plusButton, primaryColor, R.drawable.ic_checkout_plus, context)
    }

    // The inverse of the secondary style: primary fill with white label and icons, paired with a
    // secondary-style add button.
    private fun setQuantityContainerAsPrimary(@ColorInt primaryColor: Int) {
        val whiteColor = ContextCompat.getColor(context, R.color.tonal10)
        ButtonUtils.setButtonWithPlainBackground(quantityContainer, primaryColor, context)
        label.setTextColor(whiteColor)
        ButtonUtils.setButtonWithCustomDrawable(minusButton, whiteColor, R.drawable.ic_checkout_minus, context)
        ButtonUtils.setButtonWithCustomDrawable(plusButton, whiteColor, R.drawable.ic_checkout_plus, context)
    }

    private fun increaseQuantity() {
        // Without a list the count grows with no upper bound. With a list it stops at the last
        // index: for [1, 2, 3] at index 2, further taps change nothing and only refresh the view.
        supportedQuantities.let {
            if (it.isNullOrEmpty())
                // The lambda reads the field after the post-increment, so the new value is
                // reported. An index of 0 reports 1.
                quantityIndex++.also { quantityButtonListener?.onQuantityChanged(quantityIndex) }
            else if (quantityIndex != it.count() - 1) {
                quantityIndex++
                quantityButtonListener?.run {
                    val quantity = supportedQuantities!![quantityIndex]
                    // The !! means every supported entry must carry a quantity when a listener is
                    // set.
                    onQuantityChanged(quantity.quantity()!!)
                }
            }
        }
        setQuantityView()
    }

    private fun validateAndSet(quantityStringFormat: String) {
        // An unaccepted string resets the format to "%d" rather than keeping the earlier one.
        this.quantityStringFormat = if (TextUtil.containsOneDigitPlaceholder(quantityStringFormat)) {
            quantityStringFormat
        } else {
            "%d"
        }
    }

    private fun setupAddButtonUI(isAddButtonStylePrimary: Boolean, @ColorInt primaryColor: Int, addButtonText: String) {
        // The configuration is read, its prominent button settings are edited, and the result is
        // written back.
        val configuration = addButton.configuration

        when {
            isAddButtonStylePrimary -> {
                configuration.prominentButtonConfig.apply {
                    backgroundColor = primaryColor
                    text = addButtonText
                    textColor = ContextCompat.getColor(context, R.color.tonal10)
                }
                setQuantityContainerAsSecondary(primaryColor)
            }
            else -> {
                configuration.prominentButtonConfig.apply {
                    style = com.galdario.components.buttonView.Button.Style.SECONDARY
                    text = addButtonText
                }
                setQuantityContainerAsPrimary(primaryColor)
            }
        }

        addButton.configuration = configuration
    }

    fun setQuantity(value: Int) {
        // This maps a quantity to its list position. For example, with quantities [2, 4], a value
        // of 4 gives index 1. A value not in the list gives the last entry's index, so minus steps
        // down from there. Without a list, the value is used directly as the index.
        quantityIndex = supportedQuantities?.indexOfFirst { it.quantity() == value }?.takeIf { it >= 0 }
            ?: supportedQuantities?.lastIndex ?: value
        setQuantityView()
    }

    private fun setQuantityView() {
        // Index 0 always means the add button. With [2, 4], index 1 shows the display text of the
        // entry 4.
        if (quantityIndex == 0) {
            addButton.visibility = VISIBLE
            quantityContainer.visibility = GONE
        } else {
            // Out-of-range indexes fall back to the last supported quantity
            val quantity: OrderMenuMetaQuantity? =
                if (supportedQuantities == null) {
                    null
                } else if (quantityIndex in 0..supportedQuantities!!.lastIndex) {
                    supportedQuantities?.get(quantityIndex)
                } else {
                    supportedQuantities!!.last()
                }

            // When there is no list or no display text, the quantity is shown in the unit format.
            label.text = quantity?.displayText() ?: quantityStringFormat.format(quantity?.quantity() ?: quantityIndex)
            addButton.visibility = GONE
            quantityContainer.visibility = VISIBLE
        }
    }

    // Receives the new quantity value (or the raw count without a list) after each change.
    interface OnQuantityButtonListener {
        fun onQuantityChanged(quantity: Int)
    }

    // ADD_BUTTON reports 0 from the add button and never shows the stepper; ADD_AND_QUANTITY steps
    // the quantity.
    enum class Mode {
        ADD_AND_QUANTITY,
        ADD_BUTTON
    }
}
