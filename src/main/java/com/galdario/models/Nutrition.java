package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Nutrition values of a recipe, kept as the display strings the server sends. Any value may be
 * absent and then stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Nutrition {

    @JsonProperty("calories")
    private String calories;

    @JsonProperty("fat")
    private String fat;

    @JsonProperty("carbs")
    private String carbs;

    @JsonProperty("proteins")
    private String proteins;

    public String getCalories() {
        return calories;
    }

    public String getFat() {
        return fat;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getProteins() {
        return proteins;
    }

    @Override
    public String toString() {
        return "Nutrition{" +
                "calories='" + calories + '\'' +
                ", fat='" + fat + '\'' +
                ", carbs='" + carbs + '\'' +
                ", proteins='" + proteins + '\'' +
                '}';
    }
}
