/*
 * Read-only Jackson model filled from the "recipes" and "pagination" keys of a response; unknown
 * keys are skipped and there are no setters, so Jackson writes the private fields through their
 * annotations.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of recipes with its paging information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recipes {

    @JsonProperty("recipes")
    private List<Recipe> recipes;

    @JsonProperty("pagination")
    private Pagination pagination;

    public List<Recipe> getRecipes() {
        // Returns the stored list itself, which stays null when the key is absent from the JSON.
        return recipes;
    }

    public Pagination getPagination() {
        return pagination;
    }

    @Override
    public String toString() {
        return "Recipes{" +
                "recipes=" + recipes +
                ", pagination=" + pagination +
                '}';
    }
}
