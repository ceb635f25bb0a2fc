/*
 * Order body with a delivery date, a delivery slot id and a list of per-recipe entries. With
 * NON_NULL inclusion, any field left null is dropped from the JSON instead of being sent as null.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.galdario.utils.LocalDateSerializer;

import java.util.List;

import org.threeten.bp.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"unused", "WeakerAccess"})
public class OrderRequest {

    // LocalDateSerializer decides the text form of the threeten LocalDate under "delivery_date".
    @JsonProperty("delivery_date")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate deliveryDate;

    @JsonProperty("delivery_slot_id")
    private String deliverySlotId;

    @JsonProperty("recipes")
    private List<OrderRecipeRequest> recipes;
}
