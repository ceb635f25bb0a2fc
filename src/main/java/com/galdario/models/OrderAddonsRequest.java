package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body that adds add-ons to an order: the add-on ids and the country of the order.
 */
public class OrderAddonsRequest {

    @JsonProperty("add_on_ids")
    private List<String> addonIds;

    @JsonProperty("country")
    private String country;

    public OrderAddonsRequest(List<String> addonIds, String country) {
        this.addonIds = addonIds;
        this.country = country;
    }
}
