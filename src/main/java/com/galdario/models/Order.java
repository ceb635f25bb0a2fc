package com.galdario.models;

import com.annimon.stream.Objects;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.LocalDateTimeDeserializer;
import com.galdario.utils.LocalDateTimeSerializer;
import com.galdario.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * An order of the user. status holds one of the GaldaRioConstants.OrderBusinessStatus values, or
 * "order_plan_ahead" for the plan-ahead entry the orders list adds itself. type is "regular" or
 * "special"; special orders carry their specials, and the list placeholders for available
 * specials are special orders without a number. Dates are sent as yyyy-MM-dd and held as the
 * start of that day.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {

    private static final String TYPE_SPECIAL = "special";

    @JsonProperty("id")
    private String id;

    @JsonProperty("number")
    private String number;

    @JsonProperty("status")
    private String status;

    @JsonProperty("type")
    private String type;

    @JsonProperty("country")
    private String country;

    @JsonProperty("product_type")
    private String productType;

    @JsonProperty("delivery_date")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime deliveryDate;

    @JsonProperty("intended_delivery_date")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime intendedDeliveryDate;

    @JsonProperty("bill_date")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime billDate;

    @JsonProperty("delivery_slot")
    private DeliverySlot deliverySlot;

    @JsonProperty("total_price")
    private double totalPrice;

    @JsonProperty("shipment_total")
    private double shipmentTotal;

    @JsonProperty("show_additional_tax")
    private boolean showAdditionalTax;

    @JsonProperty("order_paid")
    private boolean orderPaid;

    @JsonProperty("recipes")
    private List<Recipe> recipes;

    @JsonProperty("addons")
    private List<Addon> addons;

    @JsonProperty("deliveries")
    private List<Delivery> deliveries = new ArrayList<>();

    @JsonProperty("specials")
    private List<Special> specials;

    @JsonProperty("special_id")
    private Integer specialId;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public String getProductType() {
        return productType;
    }

    public LocalDateTime getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(LocalDateTime deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public LocalDateTime getIntendedDeliveryDate() {
        return intendedDeliveryDate;
    }

    public void setIntendedDeliveryDate(LocalDateTime intendedDeliveryDate) {
        this.intendedDeliveryDate = intendedDeliveryDate;
    }

    public LocalDateTime getBillDate() {
        return billDate;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }

    public void setDeliverySlot(DeliverySlot deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getShipmentTotal() {
        return shipmentTotal;
    }

    public void setShipmentTotal(double shipmentTotal) {
        this.shipmentTotal = shipmentTotal;
    }

    public void setShowAdditionalTax(boolean showAdditionalTax) {
        this.showAdditionalTax = showAdditionalTax;
    }

    public boolean getOrderPaid() {
        return orderPaid;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<Recipe> recipes) {
        this.recipes = recipes;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    public List<Delivery> getDeliveries() {
        return deliveries;
    }

    public Integer getSpecialId() {
        return specialId;
    }

    public void setSpecialId(Integer specialId) {
        this.specialId = specialId;
    }

    /**
     * The first of the order's specials, or null when it has none.
     */
    @JsonIgnore
    public Special getFirstSpecial() {
        return specials != null && !specials.isEmpty() ? specials.get(0) : null;
    }

    /**
     * Case-insensitive, so both "special" from the server and the "SPECIAL" of the placeholders
     * count.
     */
    @JsonIgnore
    public boolean isSpecialOrder() {
        return TYPE_SPECIAL.equalsIgnoreCase(type);
    }

    /**
     * A placeholder stands for an available special that has not been ordered yet, so it has no
     * number.
     */
    @JsonIgnore
    public boolean isSpecialPlaceholder() {
        return isSpecialOrder() && number == null;
    }

    /**
     * The first delivery carries the tracking link.
     */
    public boolean hasTrackingLink() {
        if (deliveries == null || deliveries.isEmpty() || deliveries.get(0) == null) {
            return false;
        }
        String trackingLink = deliveries.get(0).getTrackingLink();
        return trackingLink != null && !trackingLink.isEmpty();
    }

    /**
     * Whole days from today to the bill date. Changes are possible until the end of the day before
     * the bill date, so 1 means today is the last day. Without a bill date this is 0.
     */
    @JsonIgnore
    public int getDaysUntilCutoff() {
        if (billDate == null) {
            return 0;
        }
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), billDate.toLocalDate());
    }

    /**
     * The sum of the recipe quantities, e.g. 2 recipes of 2 portions and 1 of 4 give 8.
     */
    public int portionsInOrder() {
        int portions = 0;
        if (recipes != null) {
            for (Recipe recipe : recipes) {
                if (recipe != null) {
                    portions += recipe.getQuantity();
                }
            }
        }
        return portions;
    }

    public boolean showShipping() {
        return shipmentTotal > 0;
    }

    public boolean showAdditionalTax() {
        return showAdditionalTax;
    }

    /**
     * The delivery date in the server's yyyy-MM-dd form. The delivery date must be set.
     */
    @JsonIgnore
    public String getServerDeliveryDateString() {
        return deliveryDate.format(DateTimeFormatterUtil.getServerDateFormatter());
    }

    /**
     * The delivery date in the long format of the given country. The delivery date must be set.
     */
    public String getLongDeliveryDateString(String country, FlavorConfiguration flavorConfiguration) {
        return deliveryDate.format(DateTimeFormatterUtil.getLongDateFormatter(country,
                deliveryDate.getDayOfMonth(), flavorConfiguration));
    }

    /**
     * The total price in the currency of the given country, which must not be null.
     */
    public String getFormattedTotalPrice(String country) {
        return TextUtil.getPriceWithCurrency(totalPrice, country);
    }

    /**
     * Orders are the same order when id and number match, so an order whose recipes or ratings
     * changed still replaces its stored copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Order)) {
            return false;
        }
        Order order = (Order) o;
        return Objects.equals(id, order.id) && Objects.equals(number, order.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, number);
    }

    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", country='" + country + '\'' +
                ", productType='" + productType + '\'' +
                ", deliveryDate=" + deliveryDate +
                ", intendedDeliveryDate=" + intendedDeliveryDate +
                ", billDate=" + billDate +
                ", deliverySlot=" + deliverySlot +
                ", totalPrice=" + totalPrice +
                ", shipmentTotal=" + shipmentTotal +
                ", showAdditionalTax=" + showAdditionalTax +
                ", orderPaid=" + orderPaid +
                ", recipes=" + recipes +
                ", addons=" + addons +
                ", deliveries=" + deliveries +
                ", specials=" + specials +
                ", specialId=" + specialId +
                '}';
    }
}
