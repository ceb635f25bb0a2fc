/*
 * Body for changing an order. It can carry a nested order, a reason id with a comment, or a
 * promotion code. Because null fields are omitted, the JSON holds only the fields a constructor or
 * setter filled in.
 */
package com.galdario.network.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"WeakerAccess", "unused"})
public class UpdateOrderRequest {

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    @JsonProperty("order")
    private OrderRequest order;

    @JsonProperty("event_reason_id")
    private String reasonId;

    @JsonProperty("promotion_code")
    private String promotionCode;

    @JsonProperty("comment")
    private String comment;

    public OrderRequest getOrder() {
        return order;
    }

    public void setOrder(OrderRequest order) {
        this.order = order;
    }

    public String getReasonId() { return reasonId; }

    public void setReasonId(String reasonId) { this.reasonId = reasonId; }

    public String getPromotionCode() {
        return promotionCode;
    }

    // Sets only reason and comment. For example, ("r1", "late") serializes as
    // {"event_reason_id":"r1","comment":"late"} because order and promotion code stay null.
    public UpdateOrderRequest(String reasonId, String comment) {
        this.reasonId = reasonId;
        this.comment = comment;
    }

    // A single String here means a promotion code. In UpdateUserDataRequest, the one-String
    // constructor sets a recipe id instead.
    public UpdateOrderRequest(String promotionCode) {
        this.promotionCode = promotionCode;
    }

}
