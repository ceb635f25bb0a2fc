/*
 * Per-recipe order entry, serialized as "id" and "quantity". Null fields are omitted, but the
 * primitive quantity is never null, so it is always written.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.models.Recipe;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"unused", "WeakerAccess"})
class OrderRecipeRequest {

    @JsonProperty("id")
    private String id;

    @JsonProperty("quantity")
    private int quantity;

    // Copies both values from the recipe once. Later changes to the recipe do not reach this
    // request.
    OrderRecipeRequest(Recipe recipe) {
        id = recipe.getId();
        quantity = recipe.getQuantity();
    }
}
