/*
 * Feeds a RecyclerView of orders: an optional reactivation header at position 0, then one row per
 * order. Each row is one of three kinds: special placeholder, special order or regular order card.
 * Orders live in a `SortedList` whose callbacks all trigger a full refresh. `replace` sorts by
 * delivery date before loading it, because the list's own comparison ranks every pair as equal.
 * While the header is shown, `getItemCount`, `getItemViewType`, `getItemId` and `onBindViewHolder`
 * all shift positions by one to reach the right order. A regular card's date text, slot details,
 * images, announcement and buttons are all chosen from the order's status string. Clicks are
 * passed to `OnOrderButtonClickListener`, and image loading is handed to
 * `OnOrderRecipeImageRequestListener`.
 */
package com.galdario.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.aspsine.irecyclerview.IViewHolder;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.di.DaggerInjector;
import com.galdario.models.DeliverySlot;
import com.galdario.models.Enums.SortType;
import com.galdario.models.Order;
import com.galdario.models.Recipe;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.ui.ReactivationWidget;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.OrderUtils;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.AddOnItemView;
import com.galdario.views.orders.OrdersDetailsStatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoUnit;

public class OrdersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by `getItemViewType` and switched on in `onCreateViewHolder`; they
     * only need to differ from one another.
     */
    private static final int TYPE_ITEM = 222;
    private static final int TYPE_SPECIAL_PLACEHOLDER = 333;
    private static final int TYPE_SPECIAL_ORDER = 444;
    private static final int TYPE_HEADER = 111;

    /**
     * Filled by the injection in `onCreateViewHolder`, not in the constructor, so it stays null
     * until the first holder has been created.
     */
    @Inject LocalStorage localStorage;
    @Inject
    FlavorConfiguration flavorConfiguration;

    private Context context;
    /**
     * Source of every row apart from the header; adapter position p maps to index p - 1 while the
     * header is shown, and to p otherwise.
     */
    private SortedList<Order> orders;
    private OnOrderRecipeImageRequestListener onOrderRecipeImageRequestListener;
    private OnOrderButtonClickListener onOrderButtonClickListener;
    /**
     * Each regular-row bind overwrites this from storage, so a value passed to
     * `setFruitboxEnabled` lasts only until the next bind.
     */
    private boolean fruitboxEnabled;
    /**
     * Drawable ids of the plan-ahead images, indexed by image slot; the list is created on the
     * first array entry, so it stays null when the array is empty.
     */
    private List<Integer> planAheadAssets;
    /**
     * Adapter-owned list that `setSpecials` refills; placeholder rows look their special up here
     * by id.
     */
    private List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> specials = new ArrayList<>();
    private AddOnItemView.AddonItemViewButtonsListener addonItemViewButtonsListener;
    /**
     * Set by `addHeader` and `removeHeader`; it decides whether position 0 is the header and every
     * order is shifted down by one.
     */
    private boolean showHeader = false;
    private ReactivationWidget.OnReactiveAccountListener onReactiveAccountListener;
    private GaldaRioBasicActivity activity;

    public OrdersRecyclerViewAdapter(Context context) {
        // Stable ids make `getItemId` a contract: each order's id string becomes its row id, and
        // the header and orders without an id get 0.
        setHasStableIds(true);

        this.context = context;

        // Each callback refreshes the whole list, not just the affected range, so there are no
        // item animations and clear followed by addAll refreshes twice.
        orders = new SortedList<>(Order.class, new SortedList.Callback<Order>() {
            @Override
            public void onInserted(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyDataSetChanged();
            }

            @Override
            public void onChanged(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public boolean areContentsTheSame(Order oldItem, Order newItem) {
                // Contents match only when both orders are non-null and `equals` holds;
                // `updateItemAt` uses this to decide whether a change is reported.
                return oldItem != null && newItem != null && oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Order item1, Order item2) {
                // Identity is the order id; an order with a null id never matches another one,
                // even one that also has a null id.
                return
                        item1 != null
                                && item1.getId() != null
                                && item2 != null
                                && item2.getId() != null
                                && item1.getId().equals(item2.getId());
            }

            @Override
            public int compare(Order o1, Order o2) { return 0; }
        });

        // The array's resources belong to the TypedArray until it is recycled in the finally
        // block, which runs even if reading fails.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.orders_plan_ahead_three_images);

        try {
            for (int i = 0; i < typedArray.length(); i++) {

                if (planAheadAssets == null) {
                    planAheadAssets = new ArrayList<>();
                }

                // Entries that are not resource references fall back to the placeholder drawable,
                // so every slot holds a usable id.
                int assetId = typedArray.getResourceId(i, R.drawable.ic_placeholder);

                planAheadAssets.add(assetId);
            }

        } finally {
            // recycle the TypedArray
            typedArray.recycle();
        }
    }

    @Override
    public long getItemId(int position) {
        // With the header shown, position 0 is the header with id 0, and any other position is
        // first turned into an order index; for example, position 3 reads `orders.get(2)`.
        if(showHeader) {
            if (position == 0) { return 0; }
            else {
                position--;
            }
        }
        Order order = orders.get(position);

        if(order != null && order.getId() != null) {
            // The order id must be a decimal number string that fits a long; any other value makes
            // `parseLong` throw `NumberFormatException`.
            return Long.parseLong(order.getId());
        }

        return 0;
    }

    public void setFruitboxEnabled(boolean enabled) {
        this.fruitboxEnabled = enabled;
    }

    /**
     * Sorts the caller's list in place by delivery date, earliest first for ASCENDING and latest
     * first for any other sort type, null included. It then replaces the adapter's orders on the
     * UI thread. A null list is ignored. Each order needs a non-null delivery date, or the
     * comparison throws.
     */
    public void replace(List<Order> orders, SortType sortType) {
        if (orders != null) {
            Collections.sort(orders, (o1, o2) -> {
                if(SortType.ASCENDING.equals(sortType)){
                    return o1.getDeliveryDate().compareTo(o2.getDeliveryDate());
                }else{
                    return o2.getDeliveryDate().compareTo(o1.getDeliveryDate());
                }
            });
            // The `SortedList` callbacks notify the adapter, which must happen on the main thread,
            // so the swap runs there even when `replace` is called from elsewhere.
            ThreadUtil.runOnUiThread(() -> {
                this.orders.clear();
                this.orders.addAll(orders);
            });
        }
    }

    /**
     * Finds the first stored order with the same number, not the same id, and replaces it; stored
     * orders with a null number are skipped, nothing changes when no number matches, and the
     * argument itself must not be null.
     */
    public void update(Order order) {
        for (int i = 0; i < this.orders.size(); i++) {
            String number = this.orders.get(i).getNumber();

            if (number != null && number.equals(order.getNumber())) {
                // Since `compare` always returns 0, `updateItemAt` keeps the new order at index i
                // rather than moving it.
                orders.updateItemAt(i, order);
                return;
            }
        }
    }

    /**
     * The whole list is refreshed once the specials are stored, so placeholder rows show them.
     */
    public void setSpecials(List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> specials) {
        // A null list is ignored and keeps the current specials; the entries are copied into the
        // adapter's own list, so later changes to the caller's list are not seen.
        if(specials != null) {
            ThreadUtil.runOnUiThread(() -> {
                this.specials.clear();
                this.specials.addAll(specials);
                notifyDataSetChanged();
            });
        }
    }

    @Override public int getItemCount() {
        // The header adds one row; for example, 4 orders with the header shown give 5 items.
        if (showHeader)
            return orders.size() + 1;

        return orders.size();
    }

    @Override public int getItemViewType(int position) {
        if (!showHeader) {
            // Placeholder is checked before special order, so an order flagged as both is shown as
            // a placeholder, and an order flagged as neither gets the regular card.
            return (orders.get(position).isSpecialPlaceholder()) ?
                    TYPE_SPECIAL_PLACEHOLDER : (orders.get(position).isSpecialOrder()) ?
                    TYPE_SPECIAL_ORDER : TYPE_ITEM;
        }
        // Position 0 is always the header while it is shown; any other position reads the order
        // one index earlier.
        if (position == 0)
            return TYPE_HEADER;

        return (orders.get(position - 1).isSpecialPlaceholder()) ?
                TYPE_SPECIAL_PLACEHOLDER : (orders.get(position - 1).isSpecialOrder()) ?
                TYPE_SPECIAL_ORDER : TYPE_ITEM;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Injection runs on every holder creation; the first run is what fills `localStorage` and
        // `flavorConfiguration` before any bind reads them.
        DaggerInjector.get().inject(this);
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.view_reactivate_account, parent, false);
            // The header holder receives the activity and listener stored by `addHeader`, along
            // with a fresh reactivation widget.
            ReactivateHeaderViewHolder holder = new ReactivateHeaderViewHolder(view, new ReactivationWidget(context), activity, onReactiveAccountListener);
            holder.setDefaultMargins();
            return holder;
        }else if(viewType == TYPE_SPECIAL_PLACEHOLDER){
            // Only inflated here; its special is attached at bind time in
            // `prepareSpecialViewHolder`.
            return new SpecialViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_orders_special_item, parent, false), context);
        }else if (viewType == TYPE_SPECIAL_ORDER){
            return new SpecialOrderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.view_orders_special_order_item,
                            parent,
                            false),
                            context,
                            flavorConfiguration
            );
        }else {
            // Every other type code, `TYPE_ITEM` included, gets the regular order card.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_orders_item, parent, false));
        }
    }

    public void setOnOrderRecipeImageRequestListener(OnOrderRecipeImageRequestListener listener) {
        this.onOrderRecipeImageRequestListener = listener;
    }

    public void setOnOrderButtonClickListener(OnOrderButtonClickListener listener) {
        this.onOrderButtonClickListener = listener;
    }

    public void setAddonItemViewButtonsListener(AddOnItemView.AddonItemViewButtonsListener listener) {
        this.addonItemViewButtonsListener = listener;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the header shown, each order branch passes position - 1 so that the helper receives
        // an index into `orders`; the casts rely on `onCreateViewHolder` having built the holder
        // class that matches `getItemViewType`.
        if(showHeader) {
            if (position == 0) {
                prepareHeaderViewHolder((ReactivateHeaderViewHolder) holder);
            }
            else if (getItemViewType(position) == TYPE_SPECIAL_PLACEHOLDER) {
                prepareSpecialViewHolder((SpecialViewHolder) holder, (position - 1));
            }else if(getItemViewType(position) == TYPE_SPECIAL_ORDER){
                prepareSpecialOrderViewHolder((SpecialOrderViewHolder) holder, (position - 1));
            }else {
                prepareItemViewHolder((ViewHolder) holder, position - 1);
            }
        }else{
            if (getItemViewType(position) == TYPE_SPECIAL_PLACEHOLDER) {
                prepareSpecialViewHolder((SpecialViewHolder) holder, position);
            }else if(getItemViewType(position) == TYPE_SPECIAL_ORDER){
                prepareSpecialOrderViewHolder((SpecialOrderViewHolder) holder, position);
            }else {
                prepareItemViewHolder((ViewHolder) holder, position);
            }
        }
    }

    private void prepareSpecialViewHolder(SpecialViewHolder holder, int position){
        // Attaches the first special whose id equals the order's special id; when none matches,
        // `setup` is not called and the row is left as it was.
        Stream.of(specials)
                .filter(special -> special.id().equals(orders.get(position).getSpecialId()))
                .findFirst()
                .ifPresent(special -> holder.setup(special, StorageUtil.getCountry(localStorage), addonItemViewButtonsListener));
    }

    private void prepareSpecialOrderViewHolder(SpecialOrderViewHolder holder, int position){
        // Hands the whole order and the click listener to the holder, which does all of its own
        // binding.
        holder.setup(orders.get(position), onOrderButtonClickListener);
    }

    /**
     * Fills a regular order card; `position` is an index into `orders`, already shifted past the
     * header.
     */
    private void prepareItemViewHolder(ViewHolder holder, int position) {
        if (holder != null) {

            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            // Only the last order gets a bottom margin; for example, with 3 orders the indexes 0
            // and 1 get 0 and index 2 gets the item padding. The count includes special rows too.
            if (position < orders.size() - 1) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.orders_item_padding);
            }

            holder.itemView.setLayoutParams(layoutParams);

            // Guards the lookup below; an index at or past the end leaves the card with only its
            // margins set.
            if (position < orders.size()) {
                Order order = orders.get(position);
                // Without a status none of the card's content is updated; every status-based
                // helper below relies on a non-null status.
                if (order != null && order.getStatus() != null) {
                    if (holder.dateTextView != null) {
                        holder.dateTextView.setText(getDate(order.getStatus(), order.getLongDeliveryDateString(order.getCountry(), flavorConfiguration)));
                    }
                    if (holder.statusTextView != null) {
                        holder.statusTextView.setTextColor(OrderUtils.getStatusColor(order.getStatus(), context));
                        holder.statusTextView.setText(OrderUtils.getStatus(order, context));
                    }

                    if (holder.detailsContainer != null) {
                        // Plan-ahead and past orders hide the slot details grid entirely, so their
                        // slot title and message are never set.
                        if (order.getStatus().equals("order_plan_ahead")
                                || order.getStatus().equals("past")) {
                            holder.detailsContainer.setVisibility(View.GONE);
                        } else {
                            holder.detailsContainer.setVisibility(View.VISIBLE);
                            if (holder.deliverySlotTitleTextView != null) {
                                holder.deliverySlotTitleTextView.setText(
                                        getDeliverySlotTitle(order.getStatus()));
                            }
                            if (holder.deliverySlotValueTextView != null) {
                                holder.deliverySlotValueTextView.setText(
                                        getDeliverySlotMessage(order.getStatus(),
                                                order.getCountry(),
                                                order.getDeliveryDate(),
                                                order.getDeliverySlot()));
                            }
                        }
                    }

                    // The holder is recycled, so the announcement is hidden explicitly whenever it
                    // does not apply.
                    if(needToShowAnnouncement(order)){
                        holder.announcementView.setVisibility(View.VISIBLE);
                        // Both dates are formatted with the short formatter for the order's
                        // country, which `needToShowAnnouncement` has already checked is non-null.
                        String intendedDelivery = order.getIntendedDeliveryDate().format(DateTimeFormatterUtil.getShortDateFormatter(order.getCountry(), flavorConfiguration));
                        String deliveryDate = order.getDeliveryDate().format(DateTimeFormatterUtil.getShortDateFormatter(order.getCountry(), flavorConfiguration));
                        // Short weekday name of the actual delivery date in the device's default
                        // locale.
                        String dayOfWeek = DayOfWeek.of(order.getDeliveryDate().getDayOfWeek().getValue())
                                .getDisplayName(TextStyle.SHORT, Locale.getDefault());
                        // Arguments go into the body in the order intended date, weekday, actual
                        // date.
                        String body = context.getString(R.string.Orders_announcementWidget_body, intendedDelivery, dayOfWeek, deliveryDate);
                        holder.announcementView.setupAnnouncementView(context.getString(R.string.Orders_announcementWidget_headline), body, true);
                    }else{
                        holder.announcementView.setVisibility(View.GONE);
                    }

                    setupImages(holder, order);

                    setupButtons(holder.buttonView, order);

                    // Re-read from storage on every bind, so the visibility always follows the
                    // stored setting.
                    fruitboxEnabled = StorageUtil.isFruitBoxAvailableForUser(localStorage);

                    setFruitboxVisibility(holder, fruitboxEnabled);
                    // Shows yes when any add-on is named exactly "fruitbox", and no when there is
                    // no such add-on or the add-on list is null.
                    setFruitboxValue(holder, order.getAddons() != null && Stream.of(order.getAddons()).anyMatch(a -> a.getName().equals("fruitbox")));
                    }
                }
            }

        }

        /**
         * True only when both dates and the country are present, the two dates fall on different
         * calendar days, and the status is one of five active ones, compared without regard to
         * case. For example, an intended Monday with a Tuesday delivery shows the announcement;
         * two different times on the same day do not.
         */
        private Boolean needToShowAnnouncement(Order order){
            return order.getDeliveryDate() != null &&
                    order.getCountry() != null &&
                    order.getIntendedDeliveryDate() != null &&
                    !order.getDeliveryDate().toLocalDate().equals(order.getIntendedDeliveryDate().toLocalDate()) &&
                    (order.getStatus().equalsIgnoreCase("editable") ||
                    order.getStatus().equalsIgnoreCase("payment") ||
                    order.getStatus().equalsIgnoreCase("payment_error") ||
                    order.getStatus().equalsIgnoreCase("in_progress") ||
                    order.getStatus().equalsIgnoreCase("in_transit"));
        }

        /**
         * Edits and returns the button view's own configuration object and does not build a new
         * one. The result depends on the requested type, the texts given and tracking. TWO with
         * both texts gives two labelled buttons. ONE with tracking becomes two buttons, the second
         * being the tracking call to action. Anything else gives one normal-size button.
         */
        public ButtonView.Configuration getButtonConfiguration(ButtonView buttonView,
                                                               Order order,
                                                               ButtonView.Type buttonType,
                                                               Boolean hasTracking,
                                                               String prominentButtonText,
                                                               String alternativeButtonText) {
            ButtonView.Configuration configuration = buttonView.getConfiguration();

            // Both texts are needed for two buttons; a TWO request with a missing text falls
            // through to the single-button branch below.
            if (buttonType == ButtonView.Type.TWO &&
                    prominentButtonText != null &&
                    alternativeButtonText != null) {
                configuration.setButtonType(ButtonView.Type.TWO);
                Button.Configuration prominent = configuration.getProminentButtonConfig();
                prominent.setText(prominentButtonText);
                configuration.setProminentButtonConfig(prominent);
                Button.Configuration alternative = configuration.getAlternativeButtonConfig();
                alternative.setText(alternativeButtonText);
                configuration.setAlternativeButtonConfig(alternative);

            } else if (buttonType == ButtonView.Type.ONE &&
                    prominentButtonText != null && hasTracking) {

                // A single-button request is upgraded to two buttons when the order has a tracking
                // link, so that tracking gets its own button.
                configuration.setButtonType(ButtonView.Type.TWO);

                Button.Configuration prominent = configuration.getProminentButtonConfig();
                prominent.setText(prominentButtonText);
                configuration.setProminentButtonConfig(prominent);

                Button.Configuration alternative = configuration.getAlternativeButtonConfig();
                alternative.setText(context.getString(R.string.Orders_myorders_tracking_cta));
                configuration.setAlternativeButtonConfig(alternative);

            } else {
                // Fallback for every other case; when a TWO request ends up here, its alternative
                // text is not shown.
                configuration.setButtonType(ButtonView.Type.ONE);
                Button.Configuration prominent = configuration.getProminentButtonConfig();
                prominent.setText(prominentButtonText);
                prominent.setSize(Button.Size.NORMAL);
                configuration.setProminentButtonConfig(prominent);
            }
            return configuration;
        }

        /**
         * Picks texts, button layout and click routing from the order status. A status that
         * matches no case leaves the recycled button view as it was. Each case sets visibility and
         * configuration before the listener. Where tracking applies,
         * `setTrackingButtonListenerIfNeeded` runs last so that its listener replaces the one set
         * in that case.
         */
        public void setupButtons(ButtonView buttonView, Order order) {
            if (buttonView != null) {
                switch (order.getStatus()) {
                    case "order_plan_ahead":
                        ButtonView.Configuration orderPlanAheadConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.ONE,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_planinadvance_cta1),
                                null);
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(orderPlanAheadConfiguration);
                        // Any button here, whichever category it belongs to, opens the rate-dish
                        // action.
                        buttonView.setButtonViewListener(category -> {
                            if(onOrderButtonClickListener != null)
                                onOrderButtonClickListener.onViewRateDish(order);
                        });

                        break;
                    case "editable":
                        ButtonView.Configuration orderConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.TWO,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_nextorder_cta2),
                                context.getString(R.string.Orders_myorders_nextorder_cta1));
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(orderConfiguration);
                        // Prominent swaps the dish and the alternative edits the details; note
                        // that the prominent button carries the cta2 text and the alternative the
                        // cta1 text.
                        buttonView.setButtonViewListener(category -> {
                            if (category == ButtonView.Category.PROMINENT) {
                                if(onOrderButtonClickListener != null)
                                    onOrderButtonClickListener.onSwapDish(order);
                            } else {
                                if(onOrderButtonClickListener != null)
                                    onOrderButtonClickListener.onEditDishDetails(order);
                            }
                        });

                        break;
                    case "payment":
                    case "payment_error":
                    case "in_progress":
                    case "in_transit":
                        ButtonView.Configuration inProgressConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.ONE,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_inprogress_cta1),
                                null);
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(inProgressConfiguration);
                        // Only the prominent button is handled here; the alternative, which is the
                        // tracking button, gets its handler from the call below.
                        buttonView.setButtonViewListener(category -> {
                            if (onOrderButtonClickListener != null && category == ButtonView.Category.PROMINENT) {
                                onOrderButtonClickListener.onViewRateDish(order);
                            }
                        });

                        // Must follow `setButtonViewListener` above, because with a tracking link
                        // it replaces that listener with one that also routes the tracking button.
                        setTrackingButtonListenerIfNeeded(order, buttonView);

                        break;
                    case "at_home":
                        ButtonView.Configuration currentlyEatingConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.ONE,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_currentlyeating_primary),
                                null);

                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(currentlyEatingConfiguration);
                        buttonView.setButtonViewListener(category -> {
                            if (onOrderButtonClickListener != null && category == ButtonView.Category.PROMINENT) {
                                onOrderButtonClickListener.onViewRateDish(order);
                            }
                        });

                        setTrackingButtonListenerIfNeeded(order, buttonView);

                        break;
                    case "skipped_closed":
                        // Closed skipped orders show no buttons at all.
                        buttonView.setVisibility(View.GONE);
                        break;
                    case "skipped":
                        // Same two-button layout and routing as an editable order, with the
                        // skipped texts.
                        ButtonView.Configuration skippedConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.TWO,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_nextorder_skipped_cta1),
                                context.getString(R.string.Orders_myorders_nextorder_skipped_cta2));
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(skippedConfiguration);
                        buttonView.setButtonViewListener(category -> {
                            if (category == ButtonView.Category.PROMINENT) {
                                if(onOrderButtonClickListener != null)
                                    onOrderButtonClickListener.onSwapDish(order);
                            } else {
                                if(onOrderButtonClickListener != null)
                                    onOrderButtonClickListener.onEditDishDetails(order);
                            }
                        });
                        break;
                    case "past":
                        ButtonView.Configuration pastOrdersConfiguration = getButtonConfiguration(buttonView,
                                order,
                                ButtonView.Type.ONE,
                                order.hasTrackingLink(),
                                context.getString(R.string.Orders_myorders_pastorders_cta1),
                                null);
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setConfiguration(pastOrdersConfiguration);
                        // Any click rates the dish unless a tracking link makes the call below
                        // replace this listener.
                        buttonView.setButtonViewListener(category -> {
                            if(onOrderButtonClickListener != null)
                                onOrderButtonClickListener.onViewRateDish(order);
                        });

                        setTrackingButtonListenerIfNeeded(order, buttonView);
                }
            }
        }

        /**
         * Does nothing without a tracking link. With one, it replaces the current listener:
         * prominent rates the dish and any other category tracks the delivery.
         */
        private void setTrackingButtonListenerIfNeeded(Order order, ButtonView buttonView){
            if (order.hasTrackingLink()) {
                buttonView.setButtonViewListener(category -> {
                    if (category == ButtonView.Category.PROMINENT) {
                        if(onOrderButtonClickListener != null)
                            onOrderButtonClickListener.onViewRateDish(order);
                    } else {
                        if(onOrderButtonClickListener != null)
                            onOrderButtonClickListener.onTrackDelivery(order);
                    }
                });
            }
        }

        /**
         * Empty for plan-ahead, past and any unknown status; closed skipped orders share the
         * in-progress title.
         */
        private String getDeliverySlotTitle(String status) {
            String title;

            switch (status) {
                case "order_plan_ahead":
                case "past":
                    title = "";
                    break;
                case "skipped":
                case "editable":
                    title = context.getString(R.string.Orders_myorders_nextorder_title1);
                    break;
                case "skipped_closed":
                    title = context.getString(R.string.Orders_myorders_inprogress_title1);
                    break;
                case "at_home":
                    title = context.getString(R.string.Orders_myorders_currentlyeating_labeltitle1);
                    break;
                case "payment":
                case "payment_error":
                case "in_progress":
                case "in_transit":
                    title = context.getString(R.string.Orders_myorders_inprogress_title1);
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }

        /**
         * Builds the slot line under the title from the status, the slot times and, for at-home
         * orders, the day distance to the delivery date.
         */
        private String getDeliverySlotMessage(String status, String country, LocalDateTime deliveryDate, DeliverySlot deliverySlot) {
            // A null delivery date leaves this at 0, which counts as today in the at-home case.
            long daysUntilDelivery = 0;
            if(deliveryDate != null){
                LocalDate deliveryLocalDate = deliveryDate.toLocalDate();
                // Counts whole calendar days, so months and years are included. From January 1 to
                // February 3 gives 33.
                daysUntilDelivery = ChronoUnit.DAYS.between(LocalDate.now(), deliveryLocalDate);
            }
            String message;
            String slotString = "";
            // The slot is formatted as "from - to" only when both ends are present; otherwise an
            // empty string goes into the message.
            if(deliverySlot != null && deliverySlot.getFrom() != null && deliverySlot.getTo() != null) {
                slotString = String.format("%s - %s",
                        deliverySlot.getFromString(country, flavorConfiguration),
                        deliverySlot.getToString(country, flavorConfiguration));
            }
            switch (status) {
                case "order_plan_ahead":
                case "past":
                    message = "";
                    break;
                case "skipped":
                case "editable":
                    message = context.getString(R.string.Orders_myorders_nextorder_content1, slotString);
                    break;
                case "skipped_closed":
                    message = context.getString(R.string.Orders_myorders_inprogress_content1, slotString);
                    break;
                case "payment":
                case "payment_error":
                case "in_progress":
                case "in_transit":
                    message = context.getString(R.string.Orders_myorders_inprogress_content1, slotString);
                    break;
                case "at_home":
                    // Today or a future date gives the today text; a past date passes the number
                    // of days as a positive count, so a delivery 3 days ago gives -3 here and 3 in
                    // the message.
                    message = daysUntilDelivery >=0 ?
                                    context.getString(R.string.Orders_myorders_currentlyeating_labelcontent1_today) :
                                    context.getString(R.string.Orders_myorders_currentlyeating_labelcontent1_not_today, Math.abs(daysUntilDelivery));
                    break;
                default:
                    message = "";
                    break;
            }

            return message;
        }

        /**
         * Dims the images for both skipped statuses and clears the dimming otherwise, so that a
         * recycled card does not keep it. Plan-ahead orders show the bundled asset at each slot's
         * index, which needs at least as many assets as image children. Other orders hide every
         * slot and then show recipe i in child i. Together the three size branches handle every
         * non-empty recipe list.
         */
        private void setupImages(ViewHolder holder, Order order) {

            if (holder.imagesContainer != null) {
                // Dimming and undimming are applied on every bind because the card may be recycled
                // from an order with the other state.
                if (order.getStatus().equals("skipped") || order.getStatus().equals("skipped_closed")) {
                    holder.setDimOverlayForImages();
                } else {
                    holder.removeDimOverlayForImages();
                }

                if (order.getStatus().equals("order_plan_ahead")) {
                    // Children that are not `CustomSimpleDraweeView` are skipped, yet the index
                    // still advances, so asset i always belongs to child i.
                    for (int i = 0; i < holder.imagesContainer.getChildCount(); i++) {
                        View imageView = holder.imagesContainer.getChildAt(i);

                        if (imageView instanceof CustomSimpleDraweeView) {
                            CustomSimpleDraweeView simpleDraweeView = (CustomSimpleDraweeView) imageView;

                            simpleDraweeView.setVisibility(View.VISIBLE);
                            simpleDraweeView.setImageResource(planAheadAssets.get(i));
                        }
                    }
                } else {
                    // Hiding every slot first means that slots beyond this order's recipe count
                    // stay hidden after recycling.
                    resetImagesVisibility(holder);

                    if (order.getRecipes() != null && order.getRecipes().size() == 1) {
                        Recipe recipe = order.getRecipes().get(0);

                        showRecipeImage(recipe, order, holder, 0);

                    } else if (order.getRecipes() != null && order.getRecipes().size() == 2) {
                        Recipe firstRecipe = order.getRecipes().get(0);
                        showRecipeImage(firstRecipe, order, holder, 0);

                        Recipe secondRecipe = order.getRecipes().get(1);
                        showRecipeImage(secondRecipe, order, holder, 1);

                    } else if (order.getRecipes() != null && order.getRecipes().size() > 2) {
                        // A recipe whose index has no child gets null from `getChildAt`, fails the
                        // type check and is skipped; for example, 5 recipes in 3 slots show only
                        // the first 3.
                        for (int i = 0; i < order.getRecipes().size(); i++) {
                            Recipe recipe = order.getRecipes().get(i);
                            showRecipeImage(recipe, order, holder, i);
                        }
                    }
                }
            }
        }

        /**
         * A null recipe leaves its slot hidden. Otherwise the slot is shown and the listener is
         * asked to load the image into it; with no listener set, the placeholder is shown.
         */
        private void showRecipeImage(Recipe recipe, Order order, ViewHolder holder, int index) {
            if (recipe != null) {
                View imageView = holder.imagesContainer.getChildAt(index);

                if (imageView instanceof CustomSimpleDraweeView) {
                    CustomSimpleDraweeView simpleDraweeView = (CustomSimpleDraweeView) imageView;
                    simpleDraweeView.setVisibility(View.VISIBLE);

                    if (onOrderRecipeImageRequestListener != null) {
                        onOrderRecipeImageRequestListener.onRequest(simpleDraweeView, recipe, order);

                    } else {
                        simpleDraweeView.setImageResource(R.drawable.ic_placeholder);
                    }
                }
            }
        }

        /**
         * Hides every child, including any child that is not an image view.
         */
        private void resetImagesVisibility(ViewHolder holder) {
            for (int i = 0; i < holder.imagesContainer.getChildCount(); i++) {
                holder.imagesContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }

        /**
         * Heading text for the card, with the formatted delivery date placed into the
         * status-specific string. Plan-ahead uses a fixed title without the date, and an unknown
         * status gives an empty heading.
         */
        private String getDate(String status, String deliveryDate) {
            String text;

            switch (status) {
                case "order_plan_ahead":
                    text = context.getString(R.string.Orders_myorders_planinadvance_title);
                    break;
                case "skipped":
                case "editable":
                    text = context.getString(R.string.Orders_myorders_nextorder_title, deliveryDate);
                    break;
                case "skipped_closed":
                    text = context.getString(R.string.Orders_myorders_inprogress_title, deliveryDate);
                    break;
                case "payment":
                case "payment_error":
                case "in_progress":
                case "in_transit":
                    text = context.getString(R.string.Orders_myorders_inprogress_title, deliveryDate);
                    break;
                case "at_home":
                    text = context.getString(R.string.Orders_myorders_currentlyeating_title, deliveryDate);
                    break;
                case "past":
                    text = context.getString(R.string.Orders_myorders_pastorders_title, deliveryDate);
                    break;
                default:
                    text = "";
                    break;
            }
            return text;
        }

        /**
         * The title and the value are shown or hidden together; a missing view is skipped.
         */
        private void setFruitboxVisibility(ViewHolder holder, boolean enabled) {
            if (holder != null) {
                if (holder.fruitboxTitleTextView != null) {
                    holder.fruitboxTitleTextView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                }
                if (holder.fruitboxValueTextView != null) {
                    holder.fruitboxValueTextView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * Only the text is set here; whether the value is visible is decided by
         * `setFruitboxVisibility`.
         */
        private void setFruitboxValue(ViewHolder holder, boolean value) {
            if (holder != null) {
                if (holder.fruitboxValueTextView != null) {
                    String fruitboxValueString = value ?
                            context.getString(R.string.Orders_editdetails_fruitbox_yes) :
                            context.getString(R.string.Orders_editdetails_fruitbox_no);

                    holder.fruitboxValueTextView.setText(fruitboxValueString);
                }
            }
        }

        /**
         * Only takes effect while the header is hidden; calling it again while the header is shown
         * keeps the earlier activity and listener until `removeHeader` runs.
         */
        public void addHeader(GaldaRioBasicActivity activity, ReactivationWidget.OnReactiveAccountListener onReactiveAccountListener) {
            if (!showHeader) {
                showHeader = true;
                this.activity = activity;
                this.onReactiveAccountListener = onReactiveAccountListener;
                notifyDataSetChanged();
            }
        }

        /**
         * Hiding the header shifts every order back up by one position, which is why the whole
         * list is refreshed.
         */
        public void removeHeader() {
            if (showHeader) {
                showHeader = false;
                notifyDataSetChanged();
            }
        }

        /**
         * Nothing is bound here; the header holder already received its widget, activity and
         * listener when it was created in `onCreateViewHolder`.
         */
        private void prepareHeaderViewHolder(ReactivateHeaderViewHolder holder) {

        }

        /**
         * Inner class so that it can read the adapter's context; its annotated fields are filled
         * by the matching view binding class.
         */
        class ViewHolder extends IViewHolder {

            @BindView(R.id.orders_item_date) TextView dateTextView;
            @BindView(R.id.orders_item_status) TextView statusTextView;
            @BindView(R.id.orders_item_images) LinearLayout imagesContainer;
            @BindView(R.id.orders_item_delivery_slot_title) TextView deliverySlotTitleTextView;
            @BindView(R.id.orders_item_delivery_slot_value) TextView deliverySlotValueTextView;
            @BindView(R.id.orders_item_details_container) GridLayout detailsContainer;
            @BindView(R.id.button_view) ButtonView buttonView;
            @BindView(R.id.orders_item_image_first) CustomSimpleDraweeView firstImageView;
            @BindView(R.id.orders_item_image_second) CustomSimpleDraweeView secondImageView;
            @BindView(R.id.orders_item_image_third) CustomSimpleDraweeView thirdImageView;
            @BindView(R.id.orders_item_fruit_box_title) TextView fruitboxTitleTextView;
            @BindView(R.id.orders_item_fruit_box_value) TextView fruitboxValueTextView;
            @BindView(R.id.announcement_view) OrdersDetailsStatusView announcementView;

            public ViewHolder(View itemView) {
                super(itemView);

                // Must run before anything reads the fields; it fills every annotated view from
                // the row.
                ButterKnife.bind(this, itemView);

                // Without this the row would keep the layout params it was inflated with instead
                // of the card's margins.
                setLayoutParams(itemView);
            }

            /**
             * Full width and content height, with padding on the left, top and right and no bottom
             * margin; `prepareItemViewHolder` later adds the bottom margin for the last row only.
             */
            private void setLayoutParams(View itemView) {
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                        );

                int padding =
                        context.getResources().
                                getDimensionPixelSize(R.dimen.orders_item_padding);

                layoutParams.setMargins(padding, padding, padding, 0);

                itemView.setLayoutParams(layoutParams);
            }

            /**
             * All three image views are dimmed, including any that the current order leaves
             * hidden.
             */
            void setDimOverlayForImages() {
                setDimOverlayForImage(firstImageView);
                setDimOverlayForImage(secondImageView);
                setDimOverlayForImage(thirdImageView);
            }

            void removeDimOverlayForImages() {
                removeDimOverlayForImage(firstImageView);
                removeDimOverlayForImage(secondImageView);
                removeDimOverlayForImage(thirdImageView);
            }

            private void setDimOverlayForImage(CustomSimpleDraweeView imageView) {
                // The color resource is resolved to a drawable of that color and laid over the
                // image.
                Drawable overlay =
                        ContextCompat.getDrawable(context, R.color.semi_transparent_white);

                imageView.getHierarchy().setOverlayImage(overlay);
            }

            private void removeDimOverlayForImage(CustomSimpleDraweeView imageView) {
                // A null overlay removes any dimming applied earlier.
                imageView.getHierarchy().setOverlayImage(null);
            }
        }

        /**
         * Receives the slot view to load into, along with the recipe and its order; when no
         * listener is set, the adapter shows a placeholder instead.
         */
        public interface OnOrderRecipeImageRequestListener {
            void onRequest(CustomSimpleDraweeView imageView, Recipe recipe, Order order);
        }

        /**
         * Click targets for order card buttons; within this adapter, rate, edit, swap and tracking
         * calls are made from `setupButtons` and `setTrackingButtonListenerIfNeeded`.
         */
        public interface OnOrderButtonClickListener {
            void onViewRateDish(Order order);

            void onEditDishDetails(Order order);

            void onSwapDish(Order order);

            void onTrackDelivery(Order order);

            void onEditDeliveries(Order order);

            void onViewMenu(Order order);
        }
    }
