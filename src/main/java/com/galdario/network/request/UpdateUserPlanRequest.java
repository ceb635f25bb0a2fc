/*
 * Wraps an UpdateUserPlan under the JSON key "plan". A null plan is omitted, which leaves an empty
 * object.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.models.UpdateUserPlan;

@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"unused", "WeakerAccess"})
public class UpdateUserPlanRequest {

    @JsonProperty("plan")
    private UpdateUserPlan userPlan;

    public UpdateUserPlanRequest(UpdateUserPlan updateUserPlan) {
        userPlan = updateUserPlan;
    }
}
