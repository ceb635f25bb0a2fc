package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.utils.TextUtil;

import java.util.Date;

/**
 * A subscription plan the user can choose. productType is "web", "family" or "custom". A plan
 * with a deletedAt time is no longer offered.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Plan {

    @JsonProperty("id")
    private String id;

    @JsonProperty("product_type")
    private String productType;

    @JsonProperty("number_of_meals")
    private int numberOfMeals;

    @JsonProperty("total_price")
    private double totalPrice;

    @JsonProperty("shipping_cost")
    private double shippingCost;

    @JsonProperty("show_additional_tax")
    private boolean showAdditionalTax;

    @JsonProperty("deleted_at")
    private Date deletedAt;

    public String getId() {
        return id;
    }

    public String getProductType() {
        return productType;
    }

    public int getNumberOfMeals() {
        return numberOfMeals;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public boolean showShipping() {
        return shippingCost > 0;
    }

    public boolean showAdditionalTax() {
        return showAdditionalTax;
    }

    /**
     * The total price in the currency of the given country, which must not be null.
     */
    public String getFormattedTotalPrice(String country) {
        return TextUtil.getPriceWithCurrency(totalPrice, country);
    }

    @Override
    public String toString() {
        return "Plan{" +
                "id='" + id + '\'' +
                ", productType='" + productType + '\'' +
                ", numberOfMeals=" + numberOfMeals +
                ", totalPrice=" + totalPrice +
                ", shippingCost=" + shippingCost +
                ", showAdditionalTax=" + showAdditionalTax +
                ", deletedAt=" + deletedAt +
                '}';
    }
}
