/*
 * Describes a user's subscription plan mapped from snake_case JSON keys. Equality covers all seven
 * fields, so two plans can be compared by value or used as map or set keys.
 */
package com.galdario.models;

import com.annimon.stream.Objects;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPlan {

    @JsonProperty(value = "delivery_slot_id")
    private String deliverySlotId;

    /**
     * Read from plan_id and has no setter, so only deserialization fills it.
     */
    @JsonProperty(value = "plan_id")
    private String id;

    @JsonProperty(value = "number_of_meals")
    private int numberOfMeals;

    @JsonProperty(value = "number_of_portions")
    private int numberOfPortions;

    @JsonProperty(value = "product_type")
    private String productType;

    /**
     * Also has no setter. equals compares it with ==, so 0.0 matches -0.0, and a NaN price never
     * matches another instance's NaN.
     */
    @JsonProperty(value = "total_price")
    private double totalPrice;

    /**
     * Filled from the wday key; the code puts no range on it.
     */
    @JsonProperty(value = "wday")
    private int weekday;

    public String getDeliverySlotId() {
        return deliverySlotId;
    }

    public void setDeliverySlotId(String deliverySlotId) {
        this.deliverySlotId = deliverySlotId;
    }

    public String getId() {
        return id;
    }

    public int getNumberOfMeals() {
        return numberOfMeals;
    }

    public void setNumberOfMeals(int numberOfMeals) {
        this.numberOfMeals = numberOfMeals;
    }

    public int getNumberOfPortions() {
        return numberOfPortions;
    }

    public void setNumberOfPortions(int numberOfPortions) {
        this.numberOfPortions = numberOfPortions;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        return "UserPlan{" +
                "deliverySlotId='" + deliverySlotId + '\'' +
                ", id='" + id + '\'' +
                ", numberOfMeals=" + numberOfMeals +
                ", numberOfPortions=" + numberOfPortions +
                ", totalPrice=" + totalPrice +
                ", weekday=" + weekday +
                ", productType='" + productType + '\'' +
                '}';
    }

    @SuppressWarnings("squid:S3776")
    @Override
    public boolean equals(Object o) {
        // The same-instance check comes first, which also makes an object with a NaN price equal
        // to itself.
        if (this == o) {
            return true;
        }

        // instanceof rejects null and accepts subclasses.
        if (!(o instanceof UserPlan)) {
            return false;
        }

        UserPlan userPlan = (UserPlan) o;
        // Every field compared here also goes into hashCode, which keeps equal plans hashing
        // alike. A field added to one of the two methods must also be added to the other.
        return Objects.equals(id, userPlan.id)
                && Objects.equals(deliverySlotId, userPlan.deliverySlotId)
                && numberOfMeals == userPlan.numberOfMeals
                && numberOfPortions == userPlan.numberOfPortions
                && totalPrice == userPlan.totalPrice
                && weekday == userPlan.weekday
                && Objects.equals(productType, userPlan.productType);
    }

    @Override
    public int hashCode() {
        // 0.0 and -0.0 are equal in equals, so both hash as 0.0.
        double price = totalPrice == 0.0 ? 0.0 : totalPrice;
        return Objects.hash(id, deliverySlotId, numberOfMeals, numberOfPortions, price, weekday,
                productType);
    }
}
