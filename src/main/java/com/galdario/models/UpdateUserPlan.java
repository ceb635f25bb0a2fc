package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The plan part of a plan change: the chosen plan with the delivery slot and weekday to keep.
 * The JSON names are those of UserPlan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserPlan {

    @JsonProperty("plan_id")
    private String planId;

    @JsonProperty("delivery_slot_id")
    private String deliverySlotId;

    @JsonProperty("wday")
    private int weekday;

    public UpdateUserPlan(String planId, String deliverySlotId, int weekday) {
        this.planId = planId;
        this.deliverySlotId = deliverySlotId;
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        return "UpdateUserPlan{" +
                "planId='" + planId + '\'' +
                ", deliverySlotId='" + deliverySlotId + '\'' +
                ", weekday=" + weekday +
                '}';
    }
}
