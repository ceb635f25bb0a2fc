/*
 * Wraps one list response: Jackson reads the "data" array into Order objects and the "pagination"
 * object next to it, ignoring any other keys.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of orders with its paging information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Orders {

    @JsonProperty("data")
    private List<Order> data;

    @JsonProperty("pagination")
    private Pagination pagination;

    public List<Order> getData() {
        return data;
    }

    /**
     * Replaces only the list reference. The paging information stays as it was read, so its record
     * count may no longer match this list.
     */
    public void setData(List<Order> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    @Override
    public String toString() {
        return "Orders{" +
                "data=" + data +
                ", pagination=" + pagination +
                '}';
    }
}
