/*
 * Body for user-account updates. Each constructor fills one field, or a reason and comment pair,
 * and setters can add more. Null fields are omitted, so the JSON carries only what was set. This
 * lets one class serve several endpoints that each read different keys.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galdario.models.Address;
import com.galdario.models.FoodPreference;
import com.galdario.models.Rating;
import com.galdario.models.UpdateUserData;

import java.util.List;

import org.threeten.bp.LocalDate;

@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"unused", "WeakerAccess"})
public class UpdateUserDataRequest {

    @JsonProperty("user")
    private UpdateUserData userData;

    @JsonProperty("address")
    private Address address;

    // No constructor or setter shown here assigns this list, so it stays null and "skipped_dates"
    // is left out of the JSON.
    @JsonProperty("skipped_dates")
    private List<LocalDate> skippedDates;

    @JsonProperty("food_preferences")
    private List<FoodPreference> foodPreferences;

    @JsonProperty("event_reason_id")
    private String reasonId;

    @JsonProperty("rating")
    private Rating rating;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("recipe_id")
    private String recipeId;

    public UpdateUserDataRequest(UpdateUserData userData) {
        this.userData = userData;
    }

    public UpdateUserData getUserData() {
        return userData;
    }

    public void setUserData(UpdateUserData userData) {
        this.userData = userData;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    @Override
    public String toString() {
        // Meant for logging. It leaves out skippedDates and rating, so those fields never show up
        // in this text.
        return "UpdateUserDataRequest{" +
                "address=" + address +
                ", userData=" + userData +
                ", foodPreferences=" + foodPreferences +
                ", reasonId='" + reasonId + '\'' +
                ", comment='" + comment + '\'' +
                ", recipe id='" + recipeId + '\'' +
                '}';
    }

    // Only "food_preferences" is sent. An empty list is still non-null, so it is written as [].
    public UpdateUserDataRequest(List<FoodPreference> foodPreferences) {
        this.foodPreferences = foodPreferences;
    }

    // Two Strings are read as reason id and comment. Swapping them sends each value under the
    // wrong key.
    public UpdateUserDataRequest(String reasonId, String comment) {
        this.reasonId = reasonId;
        this.comment = comment;
    }

    // Overload resolution picks this constructor for a single String, which is taken as a recipe
    // id, not as a reason.
    public UpdateUserDataRequest(String recipeId) {
        this.recipeId = recipeId;
    }

    // Only "rating" is sent. The rating does not appear in toString output.
    public UpdateUserDataRequest(Rating rating) {
        this.rating = rating;
    }
}
