package com.galdario.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A reason the user can give, e.g. for skipping, rating or stopping. key is translated for
 * display, with "other" asking for a comment. A reason may have more specific child reasons.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Reason {

    @JsonProperty("id")
    private String id;

    @JsonProperty("key")
    private String key;

    @JsonProperty("product_type")
    private String productType;

    @JsonProperty("children")
    private List<Reason> children;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getProductType() {
        return productType;
    }

    public List<Reason> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return "Reason{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", productType='" + productType + '\'' +
                ", children=" + children +
                '}';
    }
}
