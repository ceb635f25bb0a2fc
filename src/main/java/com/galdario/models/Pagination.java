package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paging information of a list response. Pages are numbered from 1, and a next page of 0 (or an
 * absent one) means the last page has been reached.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination {

    @JsonProperty("current_page")
    private int currentPage;

    @JsonProperty("next_page")
    private int nextPage;

    @JsonProperty("total_records")
    private int totalRecords;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * A missing current page (0) also counts as the first one.
     */
    @JsonIgnore
    public boolean isFirstPage() {
        return currentPage <= 1;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "currentPage=" + currentPage +
                ", nextPage=" + nextPage +
                ", totalRecords=" + totalRecords +
                '}';
    }
}
