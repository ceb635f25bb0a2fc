package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.galdario.utils.LocalDateTimeDeserializer;
import com.galdario.utils.LocalDateTimeSerializer;

import org.threeten.bp.LocalDateTime;

/**
 * An upcoming delivery date of the plan and whether the user skips it. The date is sent as
 * yyyy-MM-dd and held as the start of that day.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NextDelivery {

    @JsonProperty("delivery_date")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime deliveryDate;

    @JsonProperty("skipped")
    private boolean skipped;

    public LocalDateTime getDeliveryDate() {
        return deliveryDate;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public String toString() {
        return "NextDelivery{" +
                "deliveryDate=" + deliveryDate +
                ", skipped=" + skipped +
                '}';
    }
}
