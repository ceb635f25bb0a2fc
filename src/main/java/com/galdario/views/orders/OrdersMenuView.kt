/*
 * Shows an order's menu as a vertical recycler list with a title, a date line and a footer holding
 * one prominent button. init inflates the layout, injects flavorConfiguration through Dagger and
 * builds the list's layout manager and adapter. A setup overload then fills the list, and
 * setFooterContainer reconfigures the footer button and message. Button taps arrive in onClick
 * from the ButtonView and are passed on to whichever OrdersMenuListener was assigned last.
 */
package com.galdario.views.orders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.galdario.R
import com.galdario.adapters.OrdersViewMenuRecyclerViewAdapter
import com.galdario.components.buttonView.Button
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener
import com.galdario.di.DaggerInjector
import com.galdario.models.Order
import com.galdario.models.Recipe
import com.galdario.utils.FlavorConfiguration
import com.galdario.utils.ThreadUtil
import javax.inject.Inject

class OrdersMenuView : LinearLayout, ButtonViewListener {

    /**
     * Filled by DaggerInjector in init and read only when setup formats the delivery date.
     */
    @Inject
    lateinit var flavorConfiguration: FlavorConfiguration

    /**
     * Assigning it also attaches it to the RecyclerView, so the list always shows the adapter held
     * here. The private setter means only this class replaces it.
     */
    private var adapter : OrdersViewMenuRecyclerViewAdapter? = null
        private set(value) {
            field = value
            this.findViewById<RecyclerView>(R.id.orderMenuList)?.adapter = field
        }

    /**
     * The setter does not hand the stored listener to the button. It registers this view as the
     * ButtonView's listener, and onClick forwards to the stored value. If null is assigned, the
     * view is still registered and taps do nothing.
     */
    private var menuListener: OrdersMenuListener? = null
        set(value) {
            field = value
            this.findViewById<ButtonView>(R.id.buttonView).setButtonViewListener(this)
        }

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
        View.inflate(getContext(), R.layout.view_orders_editbox, this)
        // Runs after inflation but before any setup call can happen, so flavorConfiguration is
        // ready when the delivery date is formatted.
        DaggerInjector.get().inject(this)
        ButterKnife.bind(this)

        // With nested scrolling off, the list does not scroll by itself inside an enclosing
        // scrolling parent.
        this.findViewById<RecyclerView>(R.id.orderMenuList)?.isNestedScrollingEnabled = false

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.orderMenuList)?.layoutManager = layoutManager

        this.findViewById<RecyclerView>(R.id.orderMenuList)?.itemAnimator = DefaultItemAnimator()

        // Created last, so when the setter attaches it the RecyclerView already has its layout
        // manager and animator.
        adapter = OrdersViewMenuRecyclerViewAdapter(this.context)
    }

    /**
     * Fills the list, gives the footer button the unskip title in default colours, stores the
     * listener, and makes both the footer and the whole view visible. When deliveryDate is null,
     * the date text keeps whatever it showed before.
     */
    fun setup(order: Order, items: List<Any>, onButtonClickListener: OrdersMenuListener?) {

        if (order.deliveryDate != null) {
            this.findViewById<TextView>(R.id.orderDateTextView)?.text =
                context.getString(R.string.Orders_editmybox_edit_subtitle, order.getLongDeliveryDateString(order.country, flavorConfiguration))
        }

        // items is List<Any>, so it may mix row types. The adapter also receives the order with
        // them.
        adapter?.addAll(items, order)

        configureButtonView(R.string.Orders_editdetails_unskiporder_cta1, null)
        menuListener = onButtonClickListener
        this.findViewById<LinearLayout>(R.id.footerContainer)?.visibility = VISIBLE
        visibility = VISIBLE
    }

    /**
     * Builds a one-button configuration in PRIMARY style. Only a non-null primaryColor overrides
     * the background and forces tonal10 text. For example, setup passes null and keeps the default
     * colours, while setFooterContainer passes its caller's colour.
     */
    private fun configureButtonView(@StringRes title: Int, primaryColor: Int?) {
        val buttonViewConfiguration = ButtonView.Configuration(ButtonView.Type.ONE)
        val primaryButtonConfig = Button.Configuration(Button.Style.PRIMARY)
        if (primaryColor != null) {
            primaryButtonConfig.backgroundColor = primaryColor
            primaryButtonConfig.textColor = context.resources.getColor(R.color.tonal10)
        }
        primaryButtonConfig.text = context.resources.getString(title)
        buttonViewConfiguration.prominentButtonConfig = primaryButtonConfig
        this.findViewById<ButtonView>(R.id.buttonView)?.configuration = buttonViewConfiguration
    }

    /**
     * Unlike the other overload, this leaves the footer, the listener and visibility alone. It
     * copies recipes into an ArrayList<Any> to match the adapter's addAll, and order may be null.
     */
    fun setup(title: String, description: String, recipes: List<Recipe>, order: Order?) {
        this.findViewById<TextView>(R.id.orderTitleTextView)?.text = title
        this.findViewById<TextView>(R.id.orderDateTextView)?.text = description

        adapter?.addAll(ArrayList<Any>(recipes), order)
    }

    /**
     * enableProgress on the footer button is set inside ThreadUtil.runOnUiThread. With the
     * expression body, this function returns whatever that call returns.
     */
    fun setFooterProgress(visible: Boolean) = ThreadUtil.runOnUiThread{
        this.findViewById<ButtonView>(R.id.buttonView)?.enableProgress = visible
    }

    fun setFooterContainer(message: String,
                           @StringRes buttonText: Int,
                           @ColorInt primaryColor: Int,
                           onButtonClickListener: OrdersMenuListener) {
        configureButtonView(buttonText, primaryColor)

        // An empty message hides the text view with GONE, so it takes no space, instead of showing
        // a blank line.
        if (message.isEmpty()) {
            this.findViewById<TextView>(R.id.orderFooterMessage)?.visibility = GONE
        } else {
            this.findViewById<TextView>(R.id.orderFooterMessage)?.visibility = VISIBLE
            this.findViewById<TextView>(R.id.orderFooterMessage)?.text = message
        }

        menuListener = onButtonClickListener
        this.findViewById<LinearLayout>(R.id.footerContainer)?.visibility = VISIBLE
    }

    /**
     * The category is ignored, so any tap on the button reaches menuListener.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        menuListener?.onClick()
    }

    interface OrdersMenuListener {
        fun onClick()
    }
}
