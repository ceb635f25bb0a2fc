/*
 * Holds a chef as read from JSON: Jackson fills the private fields directly through their
 * @JsonProperty names, because the class has no setters, and skips any other keys. The getters
 * then hand the values out read-only.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The chef of a recipe. image maps a size key such as "medium" to an image URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Chef {

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("bio")
    private String bio;

    @JsonProperty("image")
    private Map<String, String> image;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up in this chef. It is null when
     * the JSON had no image.
     */
    public Map<String, String> getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Chef{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", bio='" + bio + '\'' +
                ", image=" + image +
                '}';
    }
}
