/*
 * Confirmation screen for changed recipes in an order. It shows the total price, an optional
 * shipping cost, a tax disclaimer, the portions summary and a list of the order's recipes, then
 * reports Close or Save to a listener. getInstance hands over the order and the listener, and they
 * are kept only in fields. Because onCreateView reads the order at once, it must be non-null when
 * the view is built. Close comes from the ALTERNATIVE button or the toolbar home item, and Save
 * from the PROMINENT button. While it saves, the host can show progress on the buttons through
 * setProgressEnabled.
 */
package com.galdario.fragment.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.adapters.OrdersEditBoxConfirmationRecyclerViewAdapter;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Order;
import com.galdario.models.Recipe;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.DividerItemDecoration;
import com.galdario.utils.DeviceUtil;
import com.galdario.utils.OrderUtils;
import com.galdario.utils.TextUtil;

import java.util.List;

import javax.inject.Inject;

public class EditBoxConfirmationFragment extends GaldaRioBasicFragment {

    public static final String TAG = "EditBoxConfirmationFragment";
    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.orders_editbox_confirmation_message)
    TextView message;
    @BindView(R.id.orders_editbox_confirmation_recipes_container)
    RecyclerView recipesRecyclerView;
    @BindView(R.id.orders_editbox_price_value)
    TextView priceValue;
    @BindView(R.id.orders_editbox_portions_title)
    TextView portionsTitle;
    @BindView(R.id.orders_editbox_portions_value)
    TextView portionsValue;
    @BindView(R.id.confirmation_buttonsView)
    ButtonView confirmationButtonsView;
    @BindView(R.id.orders_editbox_shipping_value)
    TextView shippingValue;
    @BindView(R.id.orders_editbox_tax_disclaimer)
    TextView taxDisclaimer;

    @Inject
    ObjectMapper objectMapper;
    /**
     * Set only by getInstance and cleared in onDestroy.
     */
    private Order order;
    /**
     * May be null, in which case both click handlers do nothing.
     */
    private OnEditBoxConfirmationListener confirmationListener;

    public interface OnEditBoxConfirmationListener {
        void onConfirmationClose(EditBoxConfirmationFragment fragment);

        void onConfirmationSave(EditBoxConfirmationFragment fragment);
    }

    public static EditBoxConfirmationFragment getInstance(
            Order order, OnEditBoxConfirmationListener confirmationListener) {
        EditBoxConfirmationFragment fragment = new EditBoxConfirmationFragment();
        fragment.order = order;
        fragment.confirmationListener = confirmationListener;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs after onCreateView here, so objectMapper is not yet set while the view is
        // being built.
        DaggerInjector.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_orders_editbox_confirmation, container, false);
        unbinder = ButterKnife.bind(this, view);

        setFragmentName("Change recipes confirmation");
        toolbar.setupToolbarForActivity((AppCompatActivity) getActivity());
        int crossColor = ContextCompat.getColor(getContext(), R.color.primary);
        // Swaps the back arrow for a cross tinted in the primary color.
        toolbar.setBackButtonIcon(R.drawable.cross, crossColor);
        message.setText(getString(R.string.Orders_confirmboxchanges_body));
        priceValue.setText(order.getFormattedTotalPrice(order.getCountry()));
        setShippingValue(order);
        setTaxDisclaimer(order);

        Context context = getContext();
        List<Recipe> newRecipes = order.getRecipes();

        // OrderUtils receives the portion count and the recipe count, and returns the title in
        // first and the value in second.
        Pair<String, String> textTitlePortions = OrderUtils.getFormattedPortionsTitleAndValue(order.portionsInOrder(), newRecipes.size(), context);
        portionsTitle.setText(textTitlePortions.first);
        portionsValue.setText(textTitlePortions.second);

        setupRecipesRecyclerView(context, newRecipes);

        // Any other ButtonView option falls through the switch and is ignored.
        confirmationButtonsView.setButtonViewListener(buttonViewOptions -> {
            switch (buttonViewOptions) {
                case ALTERNATIVE:
                    onCloseClick();
                    break;
                case PROMINENT:
                    onSaveClick();
                    break;
            }
        });
        return view;
    }

    private void setShippingValue(Order order) {

        // Hidden when the order is null or reports no shipping; otherwise it shows "+", the
        // shipment total with its currency and the shipping label.
        if (order != null && order.showShipping()){
            shippingValue.setVisibility(View.VISIBLE);

            String formattedShippingCost = TextUtil.getPriceWithCurrency(order.getShipmentTotal(), order.getCountry());
            String shippingText = String.format("+ %s %s", formattedShippingCost, getString(R.string.Orders_bottomBar_shippingCost));

            shippingValue.setText(shippingText);
        }
        else {
            shippingValue.setVisibility(View.GONE);
        }
    }

    private void setTaxDisclaimer(Order order) {
        // With a null order the disclaimer keeps the visibility set in the layout.
        if (order != null){

            taxDisclaimer.setVisibility(order.showAdditionalTax() ? View.VISIBLE : View.GONE);

        }
    }

    private void setupRecipesRecyclerView(Context context, List<Recipe> newRecipes) {
        // On tablets the list shrinks to the width of its content instead of the width from the
        // layout.
        if (DeviceUtil.isTablet(context)) {
            ViewGroup.LayoutParams params = recipesRecyclerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recipesRecyclerView.setLayoutParams(params);
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recipesRecyclerView.setLayoutManager(mLayoutManager);
        // Each call adds one more decoration, so this must run only once per view.
        recipesRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.orders_editbox_confirmation_divider, getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing)));
        recipesRecyclerView.setAdapter(new OrdersEditBoxConfirmationRecyclerViewAdapter(context, newRecipes));
    }

    private void onCloseClick() {
        if (confirmationListener != null) {
            confirmationListener.onConfirmationClose(this);
        }
    }

    private void onSaveClick() {
        if (confirmationListener != null) {
            confirmationListener.onConfirmationSave(this);
        }
    }

    /**
     * Uses the bound button view, so it only works between onCreateView and onDestroyView.
     */
    public void setProgressEnabled(boolean isProgressEnabled) {
        confirmationButtonsView.setEnableProgress(isProgressEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item closes just like the Close button; the event still goes on to super, which
        // supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            onCloseClick();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the order reference once the fragment itself is destroyed, after its view has been
        // unbound.
        order = null;
        super.onDestroy();
    }
}
