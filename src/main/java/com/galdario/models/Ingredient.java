package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * An ingredient of a recipe with the allergens it carries. image maps a size key such as "medium"
 * to an image URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ingredient {

    @JsonProperty("name")
    private String name;

    @JsonProperty("image")
    private Map<String, String> image;

    @JsonProperty("allergens")
    private List<String> allergens;

    public String getName() {
        return name;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public List<String> getAllergens() {
        return allergens;
    }

    @Override
    public String toString() {
        return "Ingredient{" +
                "name='" + name + '\'' +
                ", image=" + image +
                ", allergens=" + allergens +
                '}';
    }
}
