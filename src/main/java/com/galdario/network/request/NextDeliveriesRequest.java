/*
 * Request body that Jackson writes as a list of NextDelivery items under the JSON key
 * "skipped_dates". Unknown properties are ignored when the class is read.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.models.NextDelivery;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"unused", "WeakerAccess"}) // used by Jackson
public class NextDeliveriesRequest {

    @JsonProperty("skipped_dates")
    private List<NextDelivery> nextDeliveries;

    public NextDeliveriesRequest(List<NextDelivery> nextDeliveries) {
        this.nextDeliveries = nextDeliveries;
    }
}
