/*
 * Read-only Jackson model of one step. Jackson fills the private fields through their annotations
 * because there are no setters, and it drops any keys it does not know.
 */
package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One cooking step of a recipe. position gives the order of the steps; the photo is an image URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Step {

    /**
     * Because this is a primitive int, a step that has no "position" key reads as 0 rather than
     * null, so it sorts as if it came first.
     */
    @JsonProperty("position")
    private int position;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("photo")
    private String photo;

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "Step{" +
                "position=" + position +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }
}
