package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A special (a limited offer outside the regular plan) that a special order belongs to, with the
 * colours it is shown in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Special {

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    /**
     * The colour getters of SpecialConfiguration parse on every call, so they are kept out of the
     * JSON written for this special; only the colour strings are written.
     */
    @JsonProperty("configuration")
    @JsonIgnoreProperties({"headerColorInt", "primaryColorInt", "secondaryColorInt"})
    private SpecialConfiguration configuration;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public SpecialConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String toString() {
        return "Special{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", configuration=" + configuration +
                '}';
    }
}
