/*
 * Carries three color strings from JSON and converts each one to an Android color int on request.
 */
package com.galdario.models;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialConfiguration {

    @JsonProperty("header_color")
    private String headerColor;

    @JsonProperty("primary_color")
    private String primaryColor;

    @JsonProperty("secondary_color")
    private String secondaryColor;

    public String getHeaderColor() {
        return headerColor;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Parses on every call with Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB
     * and throws IllegalArgumentException on a string it does not recognize.
     */
    @ColorInt
    public int getHeaderColorInt() {
        return Color.parseColor(headerColor);
    }

    @ColorInt
    public int getPrimaryColorInt() {
        return Color.parseColor(primaryColor);
    }

    @ColorInt
    public int getSecondaryColorInt() {
        return Color.parseColor(secondaryColor);
    }

}
