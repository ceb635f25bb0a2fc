/*
 * Request body for changing a user's plan and vegetarian flag. NON_NULL drops a null plan from the
 * JSON, while vegetarian is a primitive and is always written, false included.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateUserData {
    @JsonProperty("plan")
    private UpdateUserPlan plan;
    @JsonProperty("vegetarian")
    private boolean vegetarian;

    public UpdateUserPlan getPlan() {
        return plan;
    }

    public void setPlan(UpdateUserPlan plan) {
        this.plan = plan;
    }

    public void setVegetarian(boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    /**
     * This constructor takes only the flag. The plan stays null, and so is left out of the JSON,
     * until setPlan is called.
     */
    public UpdateUserData(boolean vegetarian) {
        setVegetarian(vegetarian);
    }

    @Override
    public String toString() {
        return "UpdateUserData{" +
                "plan=" + plan +
                "vegetarian=" + vegetarian +
                '}';
    }
}
