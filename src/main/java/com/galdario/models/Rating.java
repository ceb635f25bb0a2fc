/*
 * Carries one rating between the app and the server as JSON. Jackson fills the fields through
 * their @JsonProperty names, or callers build a rating with the full constructor. The order,
 * comment, reason and score can then be changed through the setters. clone gives a separate copy,
 * so an edit can be made on the copy without touching the original.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user's rating of a recipe from one order, with the optional reason and comment. A rating of 0
 * means the recipe has not been rated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rating implements Cloneable {

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("recipe_id")
    private String recipeId;

    @JsonProperty("order_id")
    private int orderId;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("event_reason_id")
    private String eventReasonId;

    @JsonProperty("rating")
    private int rating;

    /**
     * Jackson needs this constructor, because it creates the object empty and then sets the
     * fields.
     */
    public Rating() {
    }

    public Rating(String userId, String recipeId, int orderId, String comment, String eventReasonId, int rating) {
        this.userId = userId;
        this.recipeId = recipeId;
        this.orderId = orderId;
        this.comment = comment;
        this.eventReasonId = eventReasonId;
        this.rating = rating;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setOrderID(int orderId) {
        this.orderId = orderId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEventReasonId(String eventReasonId) {
        this.eventReasonId = eventReasonId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * A field-by-field copy, so changing the copy leaves this rating as it is.
     */
    @Override
    public Rating clone() {
        try {
            // Object.clone copies each field value as it is. The strings are immutable and the
            // other fields are ints, so the copy shares nothing that can change.
            return (Rating) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable. The AssertionError lets
            // clone avoid declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "Rating{" +
                "userId='" + userId + '\'' +
                ", recipeId='" + recipeId + '\'' +
                ", orderId=" + orderId +
                ", comment='" + comment + '\'' +
                ", eventReasonId='" + eventReasonId + '\'' +
                ", rating=" + rating +
                '}';
    }
}
